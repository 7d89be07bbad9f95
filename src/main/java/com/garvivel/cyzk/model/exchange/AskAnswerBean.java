/*
 * Pairs one wenti string with a list of HuidasInfo items; both start null, and the setter keeps
 * the caller's list reference rather than a copy.
 */
package com.garvivel.cyzk.model.exchange;

import java.util.List;

public class AskAnswerBean {
    private String wenti;
    private List<HuidasInfo> huidas;

    public String getWenti() {
        return wenti;
    }

    public void setWenti(String wenti) {
        this.wenti = wenti;
    }

    public List<HuidasInfo> getHuidas() {
        return huidas;
    }

    public void setHuidas(List<HuidasInfo> huidas) {
        this.huidas = huidas;
    }

}
