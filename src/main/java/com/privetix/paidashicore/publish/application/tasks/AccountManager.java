package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.paidashicore.bean.UserInfo;

/**
 * The signed-in account for the editor's screens: the host's UserInfo (login, VIP status, bid),
 * read from the addon graph each time, so it follows logins and logouts.
 */
public class AccountManager {

    public UserInfo getAccount() {
        return JallevoAppManager.getInstance().getJallevoAddonComponent().provideAccount();
    }
}
