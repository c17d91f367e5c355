/*
 * GET queries against /api/SaleSta and /api/SaOrder, all built the same way: arguments go into a
 * string map, a TypeToken fixes the result type, and an ApiRun passed to the inherited invoke
 * fetches through httpEngine and wraps the parsed result under code "OK". Most calls share
 * /api/SaleSta and differ by the action word after "?"; findMyPickingList alone uses /api/SaOrder.
 * The summary calls take no arguments or only a date range. The detail calls add a user or product
 * id and a client type, and the list calls add paging.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.WsManagementDataApi;
import com.galrilix.model.OrderClientTypeEnum;
import com.galrilix.model.SaPickingListModel;
import com.galrilix.model.StaAbRefundPageModel;
import com.galrilix.model.StartWsCustomItemList;
import com.galrilix.model.StartWsCustomer;
import com.galrilix.model.StartWsIndex;
import com.galrilix.model.StartWsOrder;
import com.galrilix.model.StartWsOrderPageModel;
import com.galrilix.model.StartWsProduct;
import com.galrilix.model.StartWsProductItemList;
import com.galrilix.model.StartWsSummary;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WsManagementDataApiImpl extends BaseApi implements WsManagementDataApi {
    public WsManagementDataApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    @Override
    public ApiResponse<StartWsIndex> findForWsIndex() {

        final Type type = new TypeToken<StartWsIndex>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // No parameters are needed, so null is passed in place of a map rather than an
                // empty one, unlike loginOut in the user calls.
                StartWsIndex startWsIndex = httpEngine.get("/api/SaleSta?find4WsIndex", null, type);
                ApiResponse<StartWsIndex> response = new ApiResponse<>("OK");
                response.setObj(startWsIndex);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<StartWsSummary> findForWsSummary() {

        final Type type = new TypeToken<StartWsSummary>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Like findForWsIndex this sends no parameters; only the action word differs.
                StartWsSummary startWsSummary = httpEngine.get("/api/SaleSta?find4WsSummary", null, type);
                ApiResponse<StartWsSummary> response = new ApiResponse<>("OK");
                response.setObj(startWsSummary);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<StartWsOrder> findForWsOrder(String startTime, String endTime) {
        // The start and end strings go out exactly as the caller formatted them; nothing here
        // checks their order or that they are non-null.
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);

        final Type type = new TypeToken<StartWsOrder>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StartWsOrder startWsIndex = httpEngine.get("/api/SaleSta?find4WsOrder", paramMap, type);
                ApiResponse<StartWsOrder> response = new ApiResponse<>("OK");
                response.setObj(startWsIndex);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<StartWsProduct> findForWsProduct(String startTime, String endTime) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);

        final Type type = new TypeToken<StartWsProduct>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StartWsProduct productList = httpEngine.get("/api/SaleSta?find4WsProduct", paramMap, type);
                ApiResponse<StartWsProduct> response = new ApiResponse<>("OK");
                response.setObj(productList);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<StartWsCustomer> findForWsCustomer(String startTime, String endTime) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);

        final Type type = new TypeToken<StartWsCustomer>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StartWsCustomer customerList = httpEngine.get("/api/SaleSta?find4WsCustomer", paramMap, type);
                ApiResponse<StartWsCustomer> response = new ApiResponse<>("OK");
                response.setObj(customerList);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<List<StartWsProductItemList>> findForWsCustomerDetails(String startTime, String endTime, int userId, OrderClientTypeEnum clientType) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        // userId is sent as decimal text, e.g. 42 becomes "42".
        paramMap.put("userId", String.valueOf(userId));
        // The enum is sent as String.valueOf of its getValue(), not its name, so the server sees
        // the value the enum carries.
        paramMap.put("clientType", String.valueOf(clientType.getValue()));

        final Type type = new TypeToken<List<StartWsProductItemList>>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Returns StartWsProductItemList rows for one userId; findForWsProductDetails is
                // the mirror call, keyed by shopProductId and returning StartWsCustomItemList.
                List<StartWsProductItemList> productItemList = httpEngine.get("/api/SaleSta?find4WsCustomerDetails", paramMap, type);
                ApiResponse<List<StartWsProductItemList>> response = new ApiResponse<>("OK");
                response.setObj(productItemList);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<List<StartWsCustomItemList>> findForWsProductDetails(String startTime, String endTime, int shopProductId, OrderClientTypeEnum clientType) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        // Same shape as findForWsCustomerDetails, with shopProductId in place of userId.
        paramMap.put("shopProductId", String.valueOf(shopProductId));
        paramMap.put("clientType", String.valueOf(clientType.getValue()));

        final Type type = new TypeToken<List<StartWsCustomItemList>>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<StartWsCustomItemList> productDetails = httpEngine.get("/api/SaleSta?find4WsProductDetails", paramMap, type);
                ApiResponse<List<StartWsCustomItemList>> response = new ApiResponse<>("OK");
                response.setObj(productDetails);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<StartWsOrderPageModel> findForWsOrderList(int pageIndex, int pageSize, String startTime, String endTime, OrderClientTypeEnum clientType, int userId, int shopProductId) {
        final Map<String, String> paramMap = new HashMap<>();
        // The map keeps no insertion order, so the order of these puts has no effect on the
        // request.
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        paramMap.put("clientType", String.valueOf(clientType.getValue()));
        // Both userId and shopProductId are ints, so both keys are always present; a caller cannot
        // omit one, only pass a value such as 0.
        paramMap.put("userId", String.valueOf(userId));
        paramMap.put("shopProductId", String.valueOf(shopProductId));

        final Type type = new TypeToken<StartWsOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StartWsOrderPageModel orderList = httpEngine.get("/api/SaleSta?find4WsOrderList", paramMap, type);
                ApiResponse<StartWsOrderPageModel> response = new ApiResponse<>("OK");
                response.setObj(orderList);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<StaAbRefundPageModel> findWsAbRefundDetail(int pageIndex, int pageSize, String startTime, String endTime) {
        // Same paging and date keys as findForWsOrderList, without the client type or either id.
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);

        final Type type = new TypeToken<StaAbRefundPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StaAbRefundPageModel orderList = httpEngine.get("/api/SaleSta?findWsAbRefundDetail", paramMap, type);
                ApiResponse<StaAbRefundPageModel> response = new ApiResponse<>("OK");
                response.setObj(orderList);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<List<SaPickingListModel>> findMyPickingList() {
        // The only call in this class that goes to /api/SaOrder; like the two summary calls it
        // passes null parameters.
        final Type type = new TypeToken<List<SaPickingListModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<SaPickingListModel> orderList = httpEngine.get("/api/SaOrder?findMyPickingList", null, type);
                ApiResponse<List<SaPickingListModel>> response = new ApiResponse<>("OK");
                response.setObj(orderList);
                return response;
            }
        });
    }

}
