/*
 * Client-side adapter for the GoOutOrder and GoOutOrderPrint request paths: paged and plain order
 * lists, posting order codes to create a go-out order, dissolution, lookups, print calls and lists
 * of unprinted codes. Each method fills a String map from its arguments, or passes null when it
 * takes none, and captures a Gson TypeToken for the reply. It then hands an ApiRun to invoke,
 * whose run calls httpEngine get or post and wraps the result. Methods that return data set it on
 * an ApiResponse built with "Ok" or "OK". The three print methods, typed ApiResponse<Void>, pass
 * the reply string to the constructor instead. The class keeps no fields of its own.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.GoOutApi;
import com.galrilix.model.GenerateGoOutModel;
import com.galrilix.model.GoOutAndOrderListModel;
import com.galrilix.model.GoOutPageModel;
import com.galrilix.model.GoOutSimpleListModel;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderPageModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoOutApiImpl extends BaseApi implements GoOutApi {
    /**
     * Passes baseUrl and context to BaseApi unchanged; this class needs no other setup.
     */
    public GoOutApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    /**
     * Pages through findNoGenerateOrder results; both ints go out as decimal text, so page 1 of
     * size 20 is sent as "1" and "20", with no range check here.
     */
    @Override
    public ApiResponse<SaOrderPageModel> findNoGenerateOrder(final int pageIndex, final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaOrderPageModel model = httpEngine.<SaOrderPageModel>get("/api/GoOutOrder?findNoGenerateOrder", paramMap, type);
                ApiResponse<SaOrderPageModel> response = new ApiResponse<SaOrderPageModel>("Ok");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Posts the order codes as indexed keys. getOrderCodes must be non-null, and the codes "x1"
     * and "x2" become OrderCodes[0]=x1 and OrderCodes[1]=x2. An empty list posts an empty map.
     */
    @Override
    public ApiResponse<String> generateGoOutOrder(final GenerateGoOutModel model) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        List<String> orderCodes = model.getOrderCodes();
        for (int i = 0; i < orderCodes.size(); i++) {
            paramMap.put("OrderCodes[" + i + "]", orderCodes.get(i));
        }
        final Type type = new TypeToken<String>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // The reply string is set as the response object next to the "Ok" message, unlike
                // the print methods, which put it in the constructor.
                final String result = httpEngine.<String>post("/api/GoOutOrder", paramMap, type);
                ApiResponse<String> response = new ApiResponse<String>("Ok");
                response.setObj(result);
                return response;
            }
        });
    }

    /**
     * Same paging pattern as findNoGenerateOrder, but it reads findPrintedOrder and decodes the
     * reply as GoOutPageModel.
     */
    @Override
    public ApiResponse<GoOutPageModel> findPrintedOrder(final int pageIndex, final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        final Type type = new TypeToken<GoOutPageModel>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final GoOutPageModel model = httpEngine.<GoOutPageModel>get("/api/GoOutOrder?findPrintedOrder", paramMap, type);
                ApiResponse<GoOutPageModel> response = new ApiResponse<GoOutPageModel>("Ok");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Takes no arguments and passes a null map; the TypeToken keeps the List element type, so each
     * entry decodes as GoOutSimpleListModel.
     */
    @Override
    public ApiResponse<List<GoOutSimpleListModel>> findNoPrintedGoOutOrder() {
        final Type type = new TypeToken<List<GoOutSimpleListModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final List<GoOutSimpleListModel> result = httpEngine.<List<GoOutSimpleListModel>>get("/api/GoOutOrder?findNoPrintedGoOutOrder", null, type);
                ApiResponse<List<GoOutSimpleListModel>> response = new ApiResponse<List<GoOutSimpleListModel>>("Ok");
                response.setObj(result);
                return response;
            }
        });
    }

    /**
     * goOutCode is sent as given; a null code is stored as a null map value rather than being
     * rejected here.
     */
    @Override
    public ApiResponse<List<SaOrderListModel>> findOrderListByGoOutCode(final String goOutCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("goOutCode", goOutCode);

        final Type type = new TypeToken<List<SaOrderListModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final List<SaOrderListModel> result = httpEngine.<List<SaOrderListModel>>get("/api/GoOutOrder?findOrderListByGoOutCode", paramMap, type);
                ApiResponse<List<SaOrderListModel>> response = new ApiResponse<List<SaOrderListModel>>("Ok");
                response.setObj(result);
                return response;
            }
        });
    }

    /**
     * Sends the go-out code to the dissolution path with a GET and sets the reply string as the
     * response object.
     */
    @Override
    public ApiResponse<String> dissolution(final String goOutCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("goOutCode", goOutCode);

        final Type type = new TypeToken<String>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String result = httpEngine.<String>get("/api/GoOutOrder?dissolution", paramMap, type);
                ApiResponse<String> response = new ApiResponse<String>("Ok");
                response.setObj(result);
                return response;
            }
        });
    }

    /**
     * Looks up by the QR code string on GoOutOrderPrint; it shares its reply type with
     * findByOrderCode, so callers get the same model from either key.
     */
    @Override
    public ApiResponse<GoOutAndOrderListModel> findByGoOutQrCode(final String goOutQrCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("goOutQrCode", goOutQrCode);

        final Type type = new TypeToken<GoOutAndOrderListModel>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final GoOutAndOrderListModel model = httpEngine.<GoOutAndOrderListModel>get("/api/GoOutOrderPrint?findByGoOutQrCode",paramMap, type);
                ApiResponse<GoOutAndOrderListModel> response = new ApiResponse<GoOutAndOrderListModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<GoOutAndOrderListModel> findByOrderCode(final String orderCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderCode", orderCode);

        final Type type = new TypeToken<GoOutAndOrderListModel>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final GoOutAndOrderListModel model = httpEngine.<GoOutAndOrderListModel>get("/api/GoOutOrderPrint?findByOrderCode", paramMap, type);
                ApiResponse<GoOutAndOrderListModel> response = new ApiResponse<GoOutAndOrderListModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * The reply is decoded as a String, but the method returns ApiResponse<Void>, so the string is
     * only passed to the constructor and no object is set.
     */
    @Override
    public ApiResponse<Void> printByGoOutCode(final String goOutCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("goOutCode", goOutCode);

        final Type type = new TypeToken<String>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String response = httpEngine.<String>get("/api/GoOutOrderPrint?printByGoOutCode", paramMap, type);
                return new ApiResponse<Void>(response);
            }
        });
    }

    /**
     * isLogistic is a boxed Boolean, so String.valueOf picks the Object overload: true gives
     * "true", and null gives "null" instead of throwing.
     */
    @Override
    public ApiResponse<Void> printByGoOutCode(final String goOutCode,final Boolean isLogistic) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("goOutCode", goOutCode);
        paramMap.put("isLogistic", String.valueOf(isLogistic));

        final Type type = new TypeToken<String>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String response = httpEngine.<String>get("/api/GoOutOrderPrint?printByGoOutCode", paramMap, type);
                return new ApiResponse<Void>(response);
            }
        });
    }

    /**
     * Same shape as printByGoOutCode, but it is keyed by the QR code and sent to the print path.
     */
    @Override
    public ApiResponse<Void> print(final String goOutQrCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("goOutQrCode", goOutQrCode);

        final Type type = new TypeToken<String>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String response = httpEngine.<String>get("/api/GoOutOrderPrint?print", paramMap, type);
                return new ApiResponse<Void>(response);
            }
        });
    }

    /**
     * Returns plain strings from findUnPrintF2FOrders; a null parameter map is passed because the
     * call takes no arguments.
     */
    @Override
    public ApiResponse<List<String>> findUnPrintF2FOrders() {

        final Type type = new TypeToken<List<String>>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final List<String> results = httpEngine.<List<String>>get("/api/GoOutOrderPrint?findUnPrintF2FOrders",null, type);
                ApiResponse<List<String>> response = new ApiResponse<List<String>>("OK");
                response.setObj(results);
                return response;
            }
        });
    }

    /**
     * Same as findUnPrintF2FOrders apart from the request path.
     */
    @Override
    public ApiResponse<List<String>> findUnPrintLogisticOrders() {

        final Type type = new TypeToken<List<String>>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final List<String> results = httpEngine.<List<String>>get("/api/GoOutOrderPrint?findUnPrintLogisticOrders",null, type);
                ApiResponse<List<String>> response = new ApiResponse<List<String>>("OK");
                response.setObj(results);
                return response;
            }
        });
    }

    /**
     * Same as findUnPrintF2FOrders apart from the request path; the list is decoded as
     * List<String>.
     */
    @Override
    public ApiResponse<List<String>> findUnPrintZtOrders() {

        final Type type = new TypeToken<List<String>>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final List<String> results = httpEngine.<List<String>>get("/api/GoOutOrderPrint?findUnPrintZtOrders",null, type);
                ApiResponse<List<String>> response = new ApiResponse<List<String>>("OK");
                response.setObj(results);
                return response;
            }
        });
    }
}
