/*
 * Builds the mine view model over repositories that talk to a local server and checks its rules:
 * the masked phone line, the update check against the published release, and code redemption
 * making the user a member. Each test starts its own server; setUp points the shared base URL at
 * it and tearDown clears the URL before stopping it, so no test reaches another test's server.
 */
package com.prisavia.ai.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.chat.repository.MemberRepository;
import app.chat.repository.MemberRepositoryFactory;
import app.chat.repository.ResultRepository;
import app.config.AppInfo;
import repository.AppRepository;
import repository.PlainApis;
import repository.UserRepository;
import stubserver.StubServer;

/** The mine tab's rules through its view model on the stand-in server (API without the hidden header names). */
@RunWith(RobolectricTestRunner.class)
public class MineViewModelTest {

    private StubServer server;
    private MineViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl then reports the address actually
        // bound.
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        ClientIdHelper.clientId = "client";
        Robolectric.buildActivity(Activity.class).setup();
        PlainApis apis = new PlainApis();
        // The same member repository is passed to both the user repository and the view model, so
        // membership gained by redemption is what viewModel.memberRepository reports.
        MemberRepository members = MemberRepositoryFactory.provide(apis.apiService, new ResultRepository(apis.apiService));
        viewModel = new MineViewModel(members, new UserRepository(apis.apiService, members),
                new AppRepository(apis.apiService));
        // The empty observers keep both texts observed for the whole test, so their values are
        // current when read after redemption.
        viewModel.getVipTipsText().observeForever(text -> { });
        viewModel.getPayButtonText().observeForever(text -> { });
    }

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void phoneIsShownByItsLastFourDigits() {
        // "13800001234" keeps only its last four digits, "1234"; "12" has fewer than four and is
        // shown whole; an empty phone gives the login prompt.
        assertEquals("Phone 1234", MineViewModel.buildLoginPhoneText("13800001234"));
        assertEquals("Phone 12", MineViewModel.buildLoginPhoneText("12"));
        assertEquals("Please log in", MineViewModel.buildLoginPhoneText(""));
    }

    @Test
    public void updateIsOfferedOnlyForAVersionNewerThan251() throws Exception {
        viewModel.checkUpdate();
        // Before any release is published the check leaves the update LiveData null, so the toast
        // is the only sign it finished; await polls until a toast exists.
        PlainApis.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Check update already latest", ShadowToast.getTextOfLatestToast());
        assertNull(viewModel.getUpdateLiveData().getValue());

        server.publishRelease(252, "new things", false);
        // After a release with code 252 is published, the same call fills the update LiveData with
        // that release's code and content and also sets the app phone from the response.
        viewModel.checkUpdate();
        PlainApis.await(() -> viewModel.getUpdateLiveData().getValue() != null);
        assertEquals(252, viewModel.getUpdateLiveData().getValue().getVersionCode());
        assertEquals("new things", viewModel.getUpdateLiveData().getValue().getContent());
        assertEquals("400-000-0000", viewModel.getAppPhone().getValue());
    }

    @Test
    public void redeemCodeFromTheServerMakesTheUserAMember() throws Exception {
        assertFalse(viewModel.memberRepository.isVip());
        // The code comes from the server; the test waits on the member repository, then checks the
        // toast, the VIP state and the pay button text that follow from it.
        viewModel.exchangeCode(server.issueRedeemCode());
        PlainApis.await(() -> viewModel.memberRepository.isVip());
        assertEquals("Exchange success", ShadowToast.getTextOfLatestToast());
        assertTrue(Boolean.TRUE.equals(viewModel.getVipState().getValue()));
        assertEquals("Renew now", viewModel.getPayButtonText().getValue());
    }
}
