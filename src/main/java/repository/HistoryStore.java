package repository;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.utils.ResponseHelper2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ToolApi;
import panel.HeyToolPanel;

/**
 * The promotion lines shown under templates' results, by template id. They are fetched once, in the
 * background, when the store is made; until they arrive no template has one.
 */
@Singleton
public class HistoryStore {

    public final Map<Long, HeyToolPanel.HighlightData> highlights = new ConcurrentHashMap<>();

    @Inject
    public HistoryStore(ToolApi toolApi) {
        toolApi.fetchHighlights(new BaseRequest())
                .compose(ResponseHelper2.<List<HeyToolPanel.HighlightData>>transformResponseIo(false))
                .subscribe(this::putAll, Throwable::printStackTrace);
    }

    private void putAll(List<HeyToolPanel.HighlightData> list) {
        for (HeyToolPanel.HighlightData data : list) {
            highlights.put(data.getTemplateId(), data);
        }
    }

    /** The promotion line of template {@code templateId}, or null. */
    public HeyToolPanel.HighlightData getById(long templateId) {
        return highlights.get(templateId);
    }
}
