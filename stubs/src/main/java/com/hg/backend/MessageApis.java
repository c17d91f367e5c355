package com.hg.backend;

import com.galrilix.model.SmMessageListModel;
import com.galrilix.model.SmMessagePageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the message centre of the session's shop.
 */
class MessageApis {

    static void register(Backend b) {
        b.route("GET /api/SmMessage?findMyMsg", MessageApis::findMyMsg);
    }

    /** 消息类型：1 交易消息（订单），2 退款消息，4 通知（其余） */
    static int typeOf(SmMessageListModel m) {
        String source = m.getSourceType() == null ? "" : m.getSourceType();
        if (source.equals("Sa_Order")) {
            return 1;
        }
        return source.startsWith("Sa_Refund") ? 2 : 4;
    }

    private static Object findMyMsg(Call c) throws Fail {
        int type = c.intParam("type");
        List<SmMessageListModel> list = new ArrayList<>();
        for (SmMessageListModel m : c.shop().Messages) {
            if (typeOf(m) == type) {
                list.add(m);
            }
        }
        SmMessagePageModel page = new SmMessagePageModel();
        page.setTotalCount(list.size());
        page.setModels(new ArrayList<>(c.page(list)));
        return page;
    }
}
