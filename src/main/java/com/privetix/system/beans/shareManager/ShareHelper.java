package com.privetix.system.beans.shareManager;

/**
 * The share manager as the fuller share panel (PaiShareView) names it: a ShareManager whose
 * callback is a ShareCompleteListener.
 */
public interface ShareHelper extends ShareManager {

    interface ShareCompleteListener extends ShareCallback {
    }
}
