/*
 * Tests AiEditViewModel's gate before the second step. setUp builds it over a MemberRepository on
 * a per-test server and counts three events with observers: second step, member screen and edit
 * confirmation. findMissing returns the string id of the first empty field, in the order name,
 * description, opening, avatar, voice, or 0 once all are set. onNextClick then opens the member
 * screen without membership and the second step with it; editing a passed character asks for
 * confirmation only when something changed.
 */
package com.prisavia.ai.module.diy.edit;

import static org.junit.Assert.assertEquals;

import com.garnerix.pro.R;
import com.prisavia.ai.data.bean.AiDiyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.chat.repository.MemberRepository;
import app.chat.repository.ResultRepository;
import app.config.AppInfo;
import model.VoiceItem;
import repository.PlainApis;
import stubserver.StubServer;

/** What the editor needs before "next": every field, then membership; a passed character's edit is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class AiEditViewModelTest {

    private StubServer server;
    private PlainApis apis;
    private MemberRepository member;
    private AiEditViewModel viewModel;
    /**
     * Each counter records how often its event fired; observeForever needs no lifecycle owner.
     */
    private final AtomicInteger secondStep = new AtomicInteger();
    private final AtomicInteger memberScreen = new AtomicInteger();
    private final AtomicInteger editConfirm = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        apis = new PlainApis();
        member = new MemberRepository(apis.apiService, new ResultRepository(apis.apiService));
        viewModel = new AiEditViewModel(apis.dataRepository, member);
        viewModel.getSecondStepEvent().observeForever(o -> secondStep.incrementAndGet());
        viewModel.getMemberEvent().observeForever(o -> memberScreen.incrementAndGet());
        viewModel.getEditConfirmEvent().observeForever(o -> editConfirm.incrementAndGet());
    }

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }


    @Test
    public void nextNeedsEveryFieldThenMembership() throws Exception {
        // init(false, null) starts a new character; the wait is for the voice list, which
        // selectStyle later draws from.
        viewModel.init(false, null);
        PlainApis.await(() -> viewModel.getStylesLiveData().getValue() != null);
        assertEquals(R.string.ai_edit_name_empty, viewModel.findMissing());
        // A name of only spaces still counts as empty.
        viewModel.getName().setValue("  ");
        assertEquals(R.string.ai_edit_name_empty, viewModel.findMissing());
        viewModel.getName().setValue("Mia");
        assertEquals(R.string.ai_edit_desc_empty, viewModel.findMissing());
        viewModel.getDesc().setValue("A cat");
        assertEquals(R.string.ai_edit_opening_empty, viewModel.findMissing());
        viewModel.getOpening().setValue("Hi");
        assertEquals(R.string.ai_edit_avatar_empty, viewModel.findMissing());
        viewModel.onEditResult("http://x/a.png", "gen1");
        assertEquals(R.string.ai_edit_voice_empty, viewModel.findMissing());
        // While the voice is missing, onNextClick fires neither event.
        viewModel.onNextClick();
        assertEquals(0, secondStep.get() + memberScreen.get());

        // Any loaded voice would do; the third is picked and later expected as the bean's voiceId.
        VoiceItem voice = viewModel.getStylesLiveData().getValue().get(2);
        viewModel.selectStyle(voice);
        assertEquals(0, viewModel.findMissing());
        viewModel.onNextClick();
        // All fields are set but there is no membership yet, so the member screen opens instead of
        // the second step.
        assertEquals(1, memberScreen.get());

        // After setQuery with this date, the same click passes on to the second step.
        member.setQuery("2099-01-01");
        viewModel.getName().setValue(" Mia ");
        viewModel.onNextClick();
        assertEquals(1, secondStep.get());
        // The bean for the second step holds the trimmed name, the chosen voice's id and the
        // avatar id given to onEditResult.
        AiDiyBean bean = viewModel.getBean().getValue();
        assertEquals("Mia", bean.getName());
        assertEquals(voice.getId(), bean.getVoiceId());
        assertEquals("gen1", bean.getAvatarId());
    }

    @Test
    public void editingAPassedCharacterIsConfirmedFirstAndOnlyWhenChanged() throws Exception {
        // Membership is set first, so only the edit confirmation can hold a click back.
        member.setQuery("2099-01-01");
        AiDiyBean passed = new AiDiyBean();
        passed.type = AiDiyBean.TYPE_PASSED;
        passed.name = "Mia";
        passed.desc = "A cat";
        passed.opening = "Hi";
        passed.avatar = "http://x/a.png";
        passed.voiceId = 3;
        // init(true, passed) edits an existing character of TYPE_PASSED.
        viewModel.init(true, passed);
        // With no field changed, the click goes straight to the second step without confirmation.
        viewModel.onNextClick();
        assertEquals(1, secondStep.get());
        assertEquals(0, editConfirm.get());

        viewModel.getOpening().setValue("Hello");
        // After the opening changes, the click only asks for confirmation; the second step waits
        // for onEditConfirmed, and the bean then carries the new opening.
        viewModel.onNextClick();
        assertEquals(1, editConfirm.get());
        assertEquals(1, secondStep.get());
        viewModel.onEditConfirmed();
        assertEquals(2, secondStep.get());
        assertEquals("Hello", viewModel.getBean().getValue().getOpening());
    }
}
