// Stand-in for the app's config API server (the host behind RetrofitClient/ApiService, which can't
// be reached here): a small HTTP server on loopback that answers the subscription score and the
// subscription page config from the rules it was given for each package, matched against the
// request's country, user type and version code.
package standin;

import com.brimevik.face.filter.inface.data.source.net.requestbody.SubsScoreRequestBody;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsPageConfigBean;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsPageConfigResponse;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsScoreBean;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsScoreResponse;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigApiServer extends LoopbackServer {
    private final Gson gson = new Gson();
    private final Map<String, List<SubsScoreBean>> scoreRules = new HashMap<>();
    private final Map<String, List<SubsPageConfigBean>> pageConfigs = new HashMap<>();

    public synchronized void addScoreRule(String packageName, SubsScoreBean rule) {
        scoreRules.computeIfAbsent(packageName, k -> new ArrayList<>()).add(rule);
    }

    public synchronized void addPageConfig(String packageName, SubsPageConfigBean config) {
        pageConfigs.computeIfAbsent(packageName, k -> new ArrayList<>()).add(config);
    }

    public ConfigApiServer start() throws IOException {
        create().createContext("/subscription/score", ex -> answer(ex, true));
        server.createContext("/subscription/pageConfig", ex -> answer(ex, false));
        server.start();
        return this;
    }

    private void answer(HttpExchange ex, boolean score) throws IOException {
        SubsScoreRequestBody request = null;
        try {
            request = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8),
                    SubsScoreRequestBody.class);
        } catch (RuntimeException ignored) {
        }
        int code = 200;
        String body;
        if (!"POST".equals(ex.getRequestMethod()) || request == null || request.getPackageName() == null) {
            code = 400;
            body = "{\"errorCode\":1,\"status\":\"bad request\"}";
        } else {
            body = gson.toJson(score ? score(request) : pageConfig(request));
        }
        reply(ex, code, body, ex.getRequestURI().getPath() + " " + request + " -> " + code + " " + body);
    }

    private synchronized SubsScoreResponse score(SubsScoreRequestBody request) {
        SubsScoreResponse response = new SubsScoreResponse();
        List<SubsScoreBean> rules = scoreRules.get(request.getPackageName());
        if (rules == null) {
            response.setErrorCode(1);
            response.setStatus("unknown package");
            return response;
        }
        List<SubsScoreBean> data = new ArrayList<>();
        for (SubsScoreBean rule : rules) {
            if (matches(request, rule.getCountry(), rule.getUserType(),
                    parse(rule.getVersionCodeFrom(), Integer.MIN_VALUE), parse(rule.getVersionCodeTo(), Integer.MAX_VALUE))) {
                data.add(rule);
            }
        }
        response.setStatus("success");
        response.setData(data);
        return response;
    }

    private synchronized SubsPageConfigResponse pageConfig(SubsScoreRequestBody request) {
        SubsPageConfigResponse response = new SubsPageConfigResponse();
        List<SubsPageConfigBean> configs = pageConfigs.get(request.getPackageName());
        if (configs == null) {
            response.setErrorCode(1);
            response.setStatus("unknown package");
            return response;
        }
        List<SubsPageConfigBean> data = new ArrayList<>();
        for (SubsPageConfigBean config : configs) {
            // A versionCodeTo of 0 leaves the range open upwards.
            if (matches(request, config.getCountry(), config.getUserType(), config.getVersionCodeFrom(),
                    config.getVersionCodeTo() == 0 ? Integer.MAX_VALUE : config.getVersionCodeTo())) {
                data.add(config);
            }
        }
        response.setStatus("success");
        response.setData(data);
        return response;
    }

    /** A null country or user type in a rule matches any; the version code must lie in [from, to]. */
    private static boolean matches(SubsScoreRequestBody request, String country, String userType, int from, int to) {
        int version = parse(request.getVersionCode(), -1);
        return (country == null || country.equalsIgnoreCase(request.getCountry()))
                && (userType == null || userType.equals(request.getUserType()))
                && version >= from && version <= to;
    }

    private static int parse(String number, int fallback) {
        try {
            return Integer.parseInt(number.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
