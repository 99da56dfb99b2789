// Stand-in for vivo's union SDK, which no registry serves: what one payment is for.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    final String vivoOrder;

    public VivoPayInfo(String productName, String productDesc, String price, String vivoSignature,
                       String appId, String vivoOrder, String uid) {
        this.vivoOrder = vivoOrder;
    }
}
