package repository;

import android.net.Uri;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.bean.AiDiyBean;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.AppContext;
import app.api.DiyApi;
import app.api.UploadApi;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.AvatarResult;
import model.VoiceItem;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * What the DIY character editor needs from the server: the voices to pick from, the avatar upload (the cropped
 * picture, which the server checks) and saving the character for review (through {@link DiyRepository}, so that
 * the kept list follows).
 */
@Singleton
public class DataRepository {

    private static final MediaType JPEG = MediaType.get("image/jpeg");

    private final DiyApi api;
    private final UploadApi uploadApi;
    private final DiyRepository diyRepository;

    @Inject
    public DataRepository(DiyApi api, UploadApi uploadApi, DiyRepository diyRepository) {
        this.api = api;
        this.uploadApi = uploadApi;
        this.diyRepository = diyRepository;
    }

    public Single<List<VoiceItem>> fetchVoices() {
        return DiyRepository.call(api.fetchVoices(new BaseRequest()));
    }

    /** Reads the picture behind {@code uri} and uploads it; the answer is where the server keeps it. */
    public Single<AvatarResult> uploadAvatar(Uri uri) {
        return Single.fromCallable(() -> read(uri))
                .subscribeOn(Schedulers.io())
                .flatMap(bytes -> DiyRepository.call(uploadApi.uploadAvatar(RequestBody.create(bytes, JPEG))));
    }

    public Single<AiDiyBean> save(AiDiyBean bean) {
        return diyRepository.save(bean);
    }

    private static byte[] read(Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : AppContext.get().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in.readAllBytes();
        }
    }
}
