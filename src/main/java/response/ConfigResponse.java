package response;

import com.prisavia.ai.data.bean.VideoListBean;

import java.util.List;

import bean.BgmTrack;
import bean.MaterialItem;

/**
 * The video answers that carry a template video or a play address (template look-up, search, play url) and
 * the making settings (materials and background music, their paths relative to {@code baseUrl}).
 */
public class ConfigResponse {
    public boolean ready;
    public String baseUrl;
    public List<MaterialItem> materials;
    public List<BgmTrack> bgms;
    public VideoListBean video;
    public String url;

    /** Whether the maker takes new jobs. */
    public boolean isReady() {
        return ready;
    }

    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : "";
    }

    public List<MaterialItem> getMaterials() {
        return materials;
    }

    public List<BgmTrack> getBgms() {
        return bgms;
    }

    public VideoListBean getVideo() {
        return video;
    }

    public String getUrl() {
        return url;
    }
}
