/*
 * Mirrors a three-level JSON response: a result string, then a list of sections, each holding
 * items, and each item holding a clxh list of entries with an id and xhmc. The nested classes are
 * static, so each level can be created without an instance of the enclosing class. The classes
 * hold only plain values and lists with getters and setters. Nothing here sorts, groups or
 * validates, so lists keep whatever order and content they are given.
 */
package com.garvivel.cyzk.model.webview;

import java.util.List;

public class CarUniquenessEntity {

    /**
     * result : success
     * detail : [{"sectinHeader":"安全带","item":[{"_id":"58df207b5cb546001234aa61","order":"1","pptp":"1,2","section":"安全带","__v":1,"ppmc":"A","clxh":[{"_id":"58e1d1018b614625fd78ce14","xhmc":"2"},{"_id":"58e1d1048b614625fd78ce15","xhmc":"3"},{"_id":"58e1d1098b614625fd78ce16","xhmc":"4"}]},{"_id":"58df26c05cb546001234aa74","order":"2","pptp":"3,4","section":"安全带","__v":0,"ppmc":"B","clxh":[{"_id":"58df26e65cb546001234aa75","xhmc":"2"},{"_id":"58df26e95cb546001234aa76","xhmc":"2"}]}]}]
     */

    private String result;
    /**
     * Stored by reference and null until set; nothing here ties the value of result to whether
     * detail is present.
     */
    private List<DetailBean> detail;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Groups items under sectinHeader, whose spelling matches the key in the sample above. Each
     * item also carries its own section value, which equals the header in the sample, but nothing
     * here keeps the two in step.
     */
    public static class DetailBean {
        /**
         * sectinHeader : 安全带
         * item : [{"_id":"58df207b5cb546001234aa61","order":"1","pptp":"1,2","section":"安全带","__v":1,"ppmc":"A","clxh":[{"_id":"58e1d1018b614625fd78ce14","xhmc":"2"},{"_id":"58e1d1048b614625fd78ce15","xhmc":"3"},{"_id":"58e1d1098b614625fd78ce16","xhmc":"4"}]},{"_id":"58df26c05cb546001234aa74","order":"2","pptp":"3,4","section":"安全带","__v":0,"ppmc":"B","clxh":[{"_id":"58df26e65cb546001234aa75","xhmc":"2"},{"_id":"58df26e95cb546001234aa76","xhmc":"2"}]}]
         */

        private String sectinHeader;
        private List<ItemBean> item;

        public String getSectinHeader() {
            return sectinHeader;
        }

        public void setSectinHeader(String sectinHeader) {
            this.sectinHeader = sectinHeader;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean {
            /**
             * _id : 58df207b5cb546001234aa61
             * order : 1
             * pptp : 1,2
             * section : 安全带
             * __v : 1
             * ppmc : A
             * clxh : [{"_id":"58e1d1018b614625fd78ce14","xhmc":"2"},{"_id":"58e1d1048b614625fd78ce15","xhmc":"3"},{"_id":"58e1d1098b614625fd78ce16","xhmc":"4"}]
             */

            private String _id;
            /**
             * 品牌名称
             */
            private String ppmc;
            /**
             * Kept as a string, as in the sample's "1", so comparing orders as strings puts "10"
             * before "2".
             */
            private String order;
            /**
             * Holds a comma-separated list as one string, such as "1,2" in the sample; it is not
             * split here, so each part is only reached by splitting on commas.
             */
            private String pptp;
            private String section;
            /**
             * The only int field of the item; the sample shows the values 1 and 0.
             */
            private int __v;
            /**
             * May hold several entries; the first sample item has three.
             */
            private List<ClxhBean> clxh;


            public String getPpmc() {
                return ppmc;
            }

            public void setPpmc(String ppmc) {
                this.ppmc = ppmc;
            }

            public String getSection() {
                return section;
            }

            public void setSection(String section) {
                this.section = section;
            }
            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
            public int get__v() {
                return __v;
            }

            public void set__v(int __v) {
                this.__v = __v;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getPptp() {
                return pptp;
            }

            public void setPptp(String pptp) {
                this.pptp = pptp;
            }


            public List<ClxhBean> getClxh() {
                return clxh;
            }

            public void setClxh(List<ClxhBean> clxh) {
                this.clxh = clxh;
            }

            /**
             * Leaf level, with only an id and xhmc, both strings. Repeated xhmc values are
             * allowed, as the sample's two entries with xhmc "2" show.
             */
            public static class ClxhBean {
                /**
                 * _id : 58e1d1018b614625fd78ce14
                 * xhmc : 2
                 */

                private String _id;
                private String xhmc;

                public String getXhmc() {
                    return xhmc;
                }

                public void setXhmc(String xhmc) {
                    this.xhmc = xhmc;
                }

                public String get_id() {
                    return _id;
                }

                public void set_id(String _id) {
                    this._id = _id;
                }
            }
        }
    }
}
