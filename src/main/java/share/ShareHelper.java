package share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

import app.AppContext;
import payment.PaymentManager;

/**
 * Shares a picture file to WeChat through the WeChat Open SDK: scene 0 a chat (session), scene 1 the moments
 * (timeline). Without WeChat on the phone it says so and sends nothing.
 */
public final class ShareHelper {

    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;

    /** The longest side of the preview picture WeChat is handed with the file. */
    static final int THUMB_SIZE = 150;

    private ShareHelper() {
    }

    /** Hands the picture to WeChat; false when WeChat is missing or refuses it. */
    public static boolean shareFile(String appName, String text, File file, int scene) {
        IWXAPI api = PaymentManager.getWeChatApi(AppContext.get());
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastResource(R.string.wechat_not_installed, ToastUtils.LENGTH_SHORT);
            return false;
        }
        return api.sendReq(buildRequest(appName, text, file, scene));
    }

    /** The WeChat request for the picture: the file's path, a small preview, title and text, the scene. */
    static SendMessageToWX.Req buildRequest(String appName, String text, File file, int scene) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(file.getAbsolutePath());
        WXMediaMessage message = new WXMediaMessage(image);
        message.title = appName;
        message.description = text;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "image" + System.currentTimeMillis();
        request.message = message;
        request.scene = scene == SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        return request;
    }
}
