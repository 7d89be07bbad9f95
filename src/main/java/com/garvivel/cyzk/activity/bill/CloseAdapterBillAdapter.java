/*
 * Renders AreaBillEntity rows into item_close_bill, writing one name per row into tv_name. The
 * flag passed to the constructor decides which name is shown.
 */
package com.garvivel.cyzk.activity.bill;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.bill.AreaBillEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CloseAdapterBillAdapter extends BaseQuickAdapter<AreaBillEntity,BaseViewHolder>{

   // 0 shows the customs area name, any other value the bill name
   private int mFlag;
    public CloseAdapterBillAdapter(int flag) {
        super(R.layout.item_close_bill);
        this.mFlag = flag;
    }


    @Override
    protected void convert(BaseViewHolder helper, AreaBillEntity item) {

        // With flag 0 this shows getHgmc(); with 1 (or any other value) it shows getGdmc().
        helper.setText(R.id.tv_name,mFlag == 0 ? item.getHgmc() : item.getGdmc());
    }
}
