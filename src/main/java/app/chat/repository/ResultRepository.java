package app.chat.repository;

import com.prisavia.ai.data.api.request.PayOrderRequest;
import com.prisavia.ai.data.api.request.PayResultRequest;
import com.prisavia.ai.utils.ResponseHelper2;

import dto.ResultResponse;
import io.reactivex.rxjava3.core.Single;
import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;
import response.PayResult;

/** The membership orders on the server: placing one and asking whether it has been paid. Answers come on the main thread. */
@Singleton
public class ResultRepository {

    public final ApiService apiService;

    @Inject
    public ResultRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /** Places an order for the product, to be paid the given way (1 order string, 2 WeChat pay). */
    public Single<PayResult> queryPage(long productId, int payType) {
        return apiService.createOrder(new PayOrderRequest(productId, payType))
                .compose(ResponseHelper2.transformResponseMain(false));
    }

    /**
     * The order's state: code 1 while it is unpaid, 2 or 3 once paid (then text is the membership's new expiry).
     */
    public Single<ResultResponse> fetchResult(long id, String key, int payType) {
        return apiService.queryOrder(new PayResultRequest(id, key, payType))
                .compose(ResponseHelper2.transformResponseMain(false));
    }
}
