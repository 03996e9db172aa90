package unnamed;

import com.brimevik.face.filter.inface.data.source.net.requestbody.SubsScoreRequestBody;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsPageConfigResponse;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsScoreResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The config API the splash screen asks at start: the subscription score (whether the rate VIP
 * page may show) and the subscription page config.
 */
public interface ApiService {
    @POST("subscription/score")
    Observable<SubsScoreResponse> getSubscriptionScore(@Body SubsScoreRequestBody body);

    @POST("subscription/pageConfig")
    Observable<SubsPageConfigResponse> getSubscriptionPageConfigBean(@Body SubsScoreRequestBody body);
}
