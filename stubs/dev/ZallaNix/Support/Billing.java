package dev.ZallaNix.Support;

import android.content.Context;

/**
 * Stand-in for the ZallaNix billing support library, which is not served here. There is no store,
 * so every listener is told at once that billing is up and nothing is paid for.
 */
public class Billing {

    public interface PurchaseListener {
        default void onBillingReady(boolean success) {
        }

        default void onPremiumChanged(boolean isPremium) {
        }

        default void onSkuStatus(boolean isSkuEnabled) {
        }

        default void onSubsStatus(boolean isSubsAvailable) {
        }
    }

    public Billing(Context context) {
    }

    public void addListener(PurchaseListener listener) {
        listener.onBillingReady(true);
        listener.onPremiumChanged(false);
        listener.onSkuStatus(false);
        listener.onSubsStatus(false);
    }
}
