/*
 * Checks the template generation view model: how each stream error sets the result text, the limit
 * event and the toast, and that a saved result is written to the local history and read back
 * through the history repository. FailingTools makes sendRequest fail with the chosen error, and
 * MemoryHistory keeps the history table as a list behind LocalRepository. generateFailing is the
 * shared step: it sets the error, runs one generation and checks that generation and loading have
 * ended before returning the result text. limitEvent is observed from setUp, so limits counts
 * every limit event within a test.
 */
package com.prisavia.ai.module.tool2.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.utils.ResponseHelper2;

import java.io.IOException;

import androidx.lifecycle.LiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppInfo;
import app.data.dao.LocalHistoryDao;
import entity.LocalHistoryBean;
import repository.LocalRepository;
import repository.ModerationRepository;
import io.reactivex.rxjava3.core.Flowable;
import repository.PlainApis;
import repository.ToolRepository;
import stubserver.StubServer;

/** A template's generation: what each error does, and its result kept in the local history and read back. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailViewModelTest {

    /** The history table in memory (the Room DAO's SQL is hidden). */
    static final class MemoryHistory implements LocalHistoryDao {
        /**
         * Rows stay in insertion order; this table assigns no ids to them.
         */
        final List<LocalHistoryBean> rows = new ArrayList<>();

        @Override
        public List<LocalHistoryBean> getHistory(int type, long roleId, long sessionId) {
            List<LocalHistoryBean> found = new ArrayList<>();
            for (LocalHistoryBean row : rows) {
                if (row.getType() == type) {
                    found.add(row);
                }
            }
            return found;
        }

        @Override
        public long insertHistory(LocalHistoryBean bean) {
            // Returns the new row count as the id, so the first insert gives 1 and the second 2;
            // the stored bean's own id is not changed.
            rows.add(bean);
            return rows.size();
        }

        @Override
        public void deleteAll() {
            rows.clear();
        }

        @Override
        public void deleteByTypeAndRole(int type, long roleId) {
            rows.removeIf(row -> row.getType() == type && row.getRoleId() == roleId);
        }

        @Override
        public void deleteById(long id) {
            rows.removeIf(row -> row.getId() == id);
        }

        @Override
        public void deleteByIds(List<Long> idList) {
            rows.removeIf(row -> idList.contains(row.getId()));
        }
    }

    /**
     * The app's tool repository whose streamed answer fails with the given error (through the stand-in the
     * stream's content types are hidden strings, so no error code reaches the view model there).
     */
    static final class FailingTools extends ToolRepository {
        Throwable error;

        FailingTools() {
            // sendRequest is overridden below, so the stream needs neither the API nor the second
            // dependency.
            super(null, null, new Gson());
        }

        @Override
        public Flowable<String> sendRequest(ChatRequest request) {
            // Flowable.error fails on subscription without emitting, so every generate ends in its
            // error path.
            return Flowable.error(error);
        }
    }

    private StubServer server;
    private TemplateDetailViewModel viewModel;
    private final FailingTools tools = new FailingTools();
    private final MemoryHistory history = new MemoryHistory();
    private int limits;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        ClientIdHelper.clientId = "client";
        PlainApis apis = new PlainApis();
        // The in-memory history reaches the view model only through LocalRepository.
        viewModel = new TemplateDetailViewModel(tools, new ModerationRepository(apis.apiService), apis.gson,
                new LocalRepository(history));
        viewModel.limitEvent.observeForever(o -> limits++);
    }

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    private String generateFailing(Throwable error) {
        tools.error = error;
        viewModel.generate(201, 1, "about sales");
        // These checks run right after generate returns, so the error handling must have finished
        // within the call.
        assertFalse(viewModel.isGeneratingNow());
        assertFalse(viewModel.getLoading().getValue());
        return viewModel.getResultText().getValue();
    }

    @Test
    public void limitOpensMembershipOtherCodesShowTheServersMessageFailuresAToast() {
        String limit = RuntimeEnvironment.getApplication().getString(R.string.chat_limit_message);
        // Codes 1000 and 1001 both show the limit message and each raises a limit event, giving 2;
        // code 1003 shows the server's message "busy" and leaves the count at 2.
        assertEquals(limit, generateFailing(new ResponseHelper2.ApiException(1000, "daily")));
        assertEquals(limit, generateFailing(new ResponseHelper2.ApiException(1001, "free")));
        assertEquals(2, limits);
        assertEquals("busy", generateFailing(new ResponseHelper2.ApiException(1003, "busy")));
        assertEquals(2, limits);
        // An IOException is not an ApiException; its result is the failure toast.
        generateFailing(new IOException("down"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_failed_message),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultIsSavedToTheHistoryAndReadBack() throws Exception {
        viewModel.setSessionId("Weekly report");
        viewModel.setTemplateId("201");
        viewModel.getResultText().setValue("A report");
        // Saving is asynchronous, so the test waits until the row reaches the table.
        viewModel.saveHistory(1);
        PlainApis.await(() -> history.rows.size() == 1);

        LiveData<List<com.prisavia.ai.module.tool2.template.history.HistoryItem>> read =
                viewModel.historyRepository.observeWindow(1, 0, 0).blockingGet();
        read.observeForever(items -> { });
        PlainApis.await(() -> read.getValue() != null);
        assertEquals(1, read.getValue().size());
        assertEquals("A report", read.getValue().get(0).getContent());
        // The session id and template id set before saving come back unchanged on the stored item.
        assertEquals("Weekly report", read.getValue().get(0).getSessionId());
        assertEquals("201", read.getValue().get(0).getTemplateId());
    }
}
