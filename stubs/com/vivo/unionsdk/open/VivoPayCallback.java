// Stand-in for vivo's union SDK, which no registry serves: the pay result callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(String orderNumber, boolean success, String code);
}
