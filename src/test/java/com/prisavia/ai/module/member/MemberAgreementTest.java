package com.prisavia.ai.module.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;

import com.garnerix.pro.databinding.ActivityMemberBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.chat.repository.MemberRepository;
import app.chat.repository.ResultRepository;
import app.config.AppInfo;
import region.RegionInfo;
import repository.PlainApis;
import repository.UserSession;
import stubserver.StubServer;

/**
 * The region-107 agreement box under the products: paying with it cleared asks for the policy dialog (the retry
 * event MemberActivity answers with MemberPolicyDialog); accepting the policy ticks the box again. The screen itself
 * cannot come up (it parses a hidden colour), so the test joins the view model and the binding as the screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAgreementTest {

    private StubServer server;

    @After
    public void tearDown() {
        RegionInfo.save(0, "");
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void payingWithTheAgreementBoxClearedAsksForThePolicy() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        PlainApis apis = new PlainApis();
        MemberRepository member = new MemberRepository(apis.apiService, new ResultRepository(apis.apiService));
        MemberViewModel viewModel = new MemberViewModel(member, new UserSession(member), apis.gson);
        RegionInfo.save(107, "");
        AtomicInteger policy = new AtomicInteger();
        AtomicInteger pay = new AtomicInteger();
        viewModel.getRetryEvent().observeForever(o -> policy.incrementAndGet());
        viewModel.getPayEvent().observeForever(o -> pay.incrementAndGet());
        viewModel.getComplianceEvent().observeForever(o -> pay.incrementAndGet());

        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ActivityMemberBinding binding = ActivityMemberBinding.inflate(LayoutInflater.from(host));
        binding.setLifecycleOwner(host);
        binding.setViewModel(viewModel);
        assertTrue(binding.cbAgreement.isChecked());

        binding.cbAgreement.performClick();
        assertFalse(viewModel.getLoggedIn().getValue());
        binding.btnPay.performClick();
        assertEquals(1, policy.get());
        assertEquals(0, pay.get());

        viewModel.onLoggedIn();
        assertTrue(binding.cbAgreement.isChecked());
        assertEquals(1, policy.get());
        assertEquals(1, pay.get());
    }
}
