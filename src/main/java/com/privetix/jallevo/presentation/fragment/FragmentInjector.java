package com.privetix.jallevo.presentation.fragment;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.injection.JallevoAddonComponent;

import app.dialog.api.ViewDialogBuilder;

/**
 * Fills a fragment's injected fields from the addon graph, with an alert builder bound to the
 * fragment's activity, through the fragment's members injector.
 */
public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static void inject(DashboardFragment2 fragment) {
        JallevoAddonComponent component = JallevoAppManager.getInstance().getJallevoAddonComponent();
        new DashboardFragment2MembersInjector(
                () -> new ViewDialogBuilder(fragment.getActivity()),
                component::provideAccount).injectMembers(fragment);
    }

    public static void inject(EmailRegisterFragment fragment) {
        JallevoAddonComponent component = JallevoAppManager.getInstance().getJallevoAddonComponent();
        new EmailRegisterFragmentMembersInjector(
                () -> new ViewDialogBuilder(fragment.getActivity()),
                component::provideAppContext).injectMembers(fragment);
    }

    public static void inject(DashboardFragment fragment) {
        JallevoAddonComponent component = JallevoAppManager.getInstance().getJallevoAddonComponent();
        BaseFragment2_MembersInjector.injectAlertBuilder(fragment, new ViewDialogBuilder(fragment.getActivity()));
        fragment.userInfo = component.provideAccount();
        fragment.appConfig = component.getAppData();
        fragment.packageContext = component.provideAppContext();
        fragment.httpClient = component.getAsyncHttpRequestClient();
        fragment.apiClient = component.getRequestParamsFactory();
    }

    public static void inject(MySpaceFragment fragment) {
        JallevoAddonComponent component = JallevoAppManager.getInstance().getJallevoAddonComponent();
        ViewDialogBuilder alertBuilder = new ViewDialogBuilder(fragment.getActivity());
        BaseFragment2_MembersInjector.injectAlertBuilder(fragment, alertBuilder);
        fragment.context = component.provideAppContext();
        fragment.httpClient = component.getAsyncHttpRequestClient();
        fragment.dataService = alertBuilder;
        fragment.userSession = component.provideAccount();
        fragment.requestParamsFactory = component.getRequestParamsFactory();
    }

    public static void inject(PhoneRegisterFragment fragment) {
        JallevoAddonComponent component = JallevoAppManager.getInstance().getJallevoAddonComponent();
        new PhoneRegisterFragmentMembersInjector(
                () -> new ViewDialogBuilder(fragment.getActivity()),
                component::provideAppContext, component::provideAccount,
                component::getAsyncHttpRequestClient).injectMembers(fragment);
    }
}
