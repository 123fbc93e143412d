// Stand-in for the vivo Union SDK.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String cpOrderNo;

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        /**
         * Ignored in this stub, as are all setters except setCpOrderNo; a real builder carries
         * these values into the built pay info.
         */
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            return this;
        }

        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            return this;
        }

        public Builder setExtUid(String extUid) {
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
