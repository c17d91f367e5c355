/*
 * Holds one Android Context, a service URL and a cloud-storage URL, and hands out action objects
 * built lazily from them. The constructor records itself as the shared instance that getInstance
 * returns, so a client must be constructed before any getInstance call. Each getter creates its
 * implementation on the first call and then returns that same object for the life of this client.
 * Most implementations receive serviceUrl and context. The app action also receives
 * cloudStorageUrl, and the update action receives only the context.
 */
package com.galrilix.core;

import android.content.Context;

import com.galrilix.core.action.AdAction;
import com.galrilix.core.action.AppAction;
import com.galrilix.core.action.CouponAction;
import com.galrilix.core.action.FBitAction;
import com.galrilix.core.action.FTFAction;
import com.galrilix.core.action.FreightAction;
import com.galrilix.core.action.GoOutAction;
import com.galrilix.core.action.HomeAction;
import com.galrilix.core.action.JianlouAction;
import com.galrilix.core.action.LogisticsAction;
import com.galrilix.core.action.MarketNoticeAction;
import com.galrilix.core.action.MessageAction;
import com.galrilix.core.action.NavigationAction;
import com.galrilix.core.action.OrderAction;
import com.galrilix.core.action.PersonInfoAction;
import com.galrilix.core.action.ProductAction;
import com.galrilix.core.action.ProductTypeAction;
import com.galrilix.core.action.PublicServiceAction;
import com.galrilix.core.action.QiangxianAction;
import com.galrilix.core.action.RankingAction;
import com.galrilix.core.action.RtPreOrderAction;
import com.galrilix.core.action.ShippingAddressAction;
import com.galrilix.core.action.ShopAction;
import com.galrilix.core.action.ShopCartAction;
import com.galrilix.core.action.StatisticsAction;
import com.galrilix.core.action.UpdateAction;
import com.galrilix.core.action.UserAction;
import com.galrilix.core.action.WsManagementDataAction;
import com.galrilix.core.action.WsPreOrderAction;
import com.galrilix.core.action.WsRevenueAction;
import com.galrilix.core.action.WsSaleAreaAction;
import com.galrilix.core.action.WsShopAction;
import com.galrilix.core.action.WsShopProductAction;
import com.galrilix.core.impl.AdActionImpl;
import com.galrilix.core.impl.AppActionImpl;
import com.galrilix.core.impl.CouponActionImpl;
import com.galrilix.core.impl.FBitActionImpl;
import com.galrilix.core.impl.FTFActionImpl;
import com.galrilix.core.impl.FreightActionImpl;
import com.galrilix.core.impl.GoOutActionImpl;
import com.galrilix.core.impl.HomeActionImpl;
import com.galrilix.core.impl.JianlouActionImpl;
import com.galrilix.core.impl.LogisticsActionImpl;
import com.galrilix.core.impl.MarketNoticeActionImpl;
import com.galrilix.core.impl.MessageActionImpl;
import com.galrilix.core.impl.NavigationActionImpl;
import com.galrilix.core.impl.OrderActionImpl;
import com.galrilix.core.impl.PersonInfoActionImpl;
import com.galrilix.core.impl.ProductActionImpl;
import com.galrilix.core.impl.ProductTypeActionImpl;
import com.galrilix.core.impl.PublicServiceActionImpl;
import com.galrilix.core.impl.QiangxianActionImpl;
import com.galrilix.core.impl.RankingActionImpl;
import com.galrilix.core.impl.RtPreOrderActionImpl;
import com.galrilix.core.impl.ShippingAddressActionImpl;
import com.galrilix.core.impl.ShopActionImpl;
import com.galrilix.core.impl.ShopCartActionImpl;
import com.galrilix.core.impl.StatisticsActionImpl;
import com.galrilix.core.impl.UpdateActionImpl;
import com.galrilix.core.impl.UserActionImpl;
import com.galrilix.core.impl.WsManagementDataActionImpl;
import com.galrilix.core.impl.WsPreOrderActionImpl;
import com.galrilix.core.impl.WsRevenueActivonImlp;
import com.galrilix.core.impl.WsSaleAreaActionImpl;
import com.galrilix.core.impl.WsShopActionImpl;
import com.galrilix.core.impl.WsShopProductActionImpl;

public class ActionClient {
    /**
     * Given to every action implementation. It is set only in the constructor.
     */
    private Context context;
    /**
     * Base URL handed to every action except the update action. It is captured when each action is
     * first created.
     */
    private String serviceUrl;
    /**
     * Read only by getAppAction.
     */
    private String cloudStorageUrl;

    /**
     * Points to the most recently constructed client. A second construction replaces what
     * getInstance returns, but actions already cached in the older client keep that client's URLs
     * and context.
     */
    private static ActionClient instance;

    /**
     * Each action field starts as null and is filled by its getter on first use. Nothing in this
     * class resets it, so the first object created stays in use.
     */
    private AppAction appAction;
    private RankingAction rankingAction;
    private OrderAction orderAction;
    private ShippingAddressAction shippingAddressAction;
    private ShopCartAction shopCartAction;
    private FreightAction freightAction;

    private RtPreOrderAction rtPreOrderAction;
    private WsShopProductAction wsShopProductAction;
    private WsRevenueAction wsRevenueAction;
    private WsPreOrderAction wsPreOrderAction;
    private WsShopAction wsShopAction;

    private PersonInfoAction personInfoAction;
    private ShopAction shopAction;
    private ProductAction productAction;
    private ProductTypeAction productTypeAction;

    private QiangxianAction qiangxianAction;
    private JianlouAction jianlouAction;
    private PublicServiceAction publicServiceAction;
    private MarketNoticeAction marketNoticeAction;
    private NavigationAction navigationAction;
    private AdAction adAction;
    private UserAction userAction;
    private GoOutAction goOutAction;
    private UpdateAction updateAction;
    private HomeAction homeAction;
    private MessageAction messageAction;
    private WsManagementDataAction wsManagementDataAction;
    private CouponAction couponAction;

    private FTFAction ftfAction;
    private StatisticsAction statisticsAction;
    private LogisticsAction logisticsAction;
    private WsSaleAreaAction wsSaleAreaAction;
    private FBitAction fBitAction;

    /**
     * Nothing is checked here. Null or empty URLs are stored as given and first reach an action
     * implementation when that action's getter runs.
     */
    public ActionClient(Context context, String serviceUrl,
	    String cloudStorageUrl) {
	this.context = context;
	this.serviceUrl = serviceUrl;
	this.cloudStorageUrl = cloudStorageUrl;

	// Setting the shared instance here makes getInstance usable immediately, before any getter has
	// been called.
	instance = this;
    }

    /**
     * Throws NullPointerException until some ActionClient has been constructed. After that it
     * returns the latest one.
     */
    public synchronized static ActionClient getInstance() {
	if (instance == null) {
	    throw new NullPointerException("instance 尚未初始化");
	}

	return instance;
    }

    /**
     * Returns the context given at construction, which is the same one every action receives.
     */
    public Context getContext() {
	return context;
    }

    /**
     * The only getter that passes cloudStorageUrl. Its arguments put both URLs before the context.
     */
    public AppAction getAppAction() {
	if (appAction == null) {
	    appAction = new AppActionImpl(serviceUrl, cloudStorageUrl, context);
	}

	return appAction;
    }

    /**
     * After the first call returns the cached object, so a change to serviceUrl would not reach an
     * action that already exists.
     */
    public RankingAction getRankingAction() {
	if (rankingAction == null) {
	    rankingAction = new RankingActionImpl(serviceUrl, context);
	}

	return rankingAction;
    }

    /**
     * Callers of this getter all share one OrderAction object for the life of this client.
     */
    public OrderAction getOrderAction() {
	if (orderAction == null) {
	    orderAction = new OrderActionImpl(serviceUrl, context);
	}

	return orderAction;
    }

    /**
     * Same lazy pattern: built from serviceUrl and context on the first call, then reused.
     */
    public ShippingAddressAction getShippingAddressAction() {
	if (shippingAddressAction == null) {
	    shippingAddressAction = new ShippingAddressActionImpl(serviceUrl,
		    context);
	}

	return shippingAddressAction;
    }

    public ShopCartAction getShopCartAction() {
	if (shopCartAction == null) {
	    shopCartAction = new ShopCartActionImpl(serviceUrl, context);
	}

	return shopCartAction;
    }

    /**
     * The Rt and Ws getters follow the same first-call construction as every other action.
     */
    public RtPreOrderAction getRtPreOrderAction() {
	if (rtPreOrderAction == null) {
	    rtPreOrderAction = new RtPreOrderActionImpl(serviceUrl, context);
	}

	return rtPreOrderAction;
    }

    public WsShopProductAction getWsShopProductAction() {
	if (wsShopProductAction == null) {
	    wsShopProductAction = new WsShopProductActionImpl(serviceUrl,
		    context);
	}

	return wsShopProductAction;
    }

    /**
     * Backed by WsRevenueActivonImlp; trace the WsRevenueAction behaviour through that class.
     */
    public WsRevenueAction getWsRevenueAction() {
	if (wsRevenueAction == null) {
	    wsRevenueAction = new WsRevenueActivonImlp(serviceUrl, context);
	}

	return wsRevenueAction;
    }

    public WsPreOrderAction getWsPreOrderAction() {
	if (wsPreOrderAction == null) {
	    wsPreOrderAction = new WsPreOrderActionImpl(serviceUrl, context);
	}

	return wsPreOrderAction;
    }

    /**
     * Returns the cached WsShopAction; the implementation is created only if this getter has never
     * run on this client.
     */
    public WsShopAction getWsShopAction() {
	if (wsShopAction == null) {
	    wsShopAction = new WsShopActionImpl(serviceUrl, context);
	}

	return wsShopAction;
    }

    public PersonInfoAction getPersonInfoAction() {
	if (personInfoAction == null) {
	    personInfoAction = new PersonInfoActionImpl(serviceUrl, context);
	}

	return personInfoAction;
    }

    /**
     * ShopAction and WsShopAction are separate interfaces with separate cached objects.
     */
    public ShopAction getShopAction() {
	if (shopAction == null) {
	    shopAction = new ShopActionImpl(serviceUrl, context);
	}

	return shopAction;
    }

    public ProductAction getProductAction() {
	if (productAction == null) {
	    productAction = new ProductActionImpl(serviceUrl, context);
	}

	return productAction;
    }

    public ProductTypeAction getProductTypeAction() {
	if (productTypeAction == null) {
	    productTypeAction = new ProductTypeActionImpl(serviceUrl, context);
	}

	return productTypeAction;
    }

    /**
     * Built on first use from serviceUrl and context and reused afterwards, like JianlouAction
     * below.
     */
    public QiangxianAction getQiangxianAction() {
	if (qiangxianAction == null) {
	    qiangxianAction = new QiangxianActionImpl(serviceUrl, context);
	}

	return qiangxianAction;
    }

    public JianlouAction getJianlouAction() {
	if (jianlouAction == null) {
	    jianlouAction = new JianlouActionImpl(serviceUrl, context);
	}

	return jianlouAction;
    }

    public PublicServiceAction getPublicServiceAction() {
	if (publicServiceAction == null) {
	    publicServiceAction = new PublicServiceActionImpl(serviceUrl,
		    context);
	}

	return publicServiceAction;
    }

    public MarketNoticeAction getMarketNoticeAction() {
	if (marketNoticeAction == null) {
	    marketNoticeAction = new MarketNoticeActionImpl(serviceUrl, context);
	}

	return marketNoticeAction;
    }

    public NavigationAction getNavigationAction() {
	if (navigationAction == null) {
	    navigationAction = new NavigationActionImpl(serviceUrl, context);
	}

	return navigationAction;
    }

    public AdAction getAdAction() {
	if (adAction == null) {
	    adAction = new AdActionImpl(serviceUrl, context);
	}

	return adAction;
    }

    /**
     * Every caller gets the same UserAction object once it exists.
     */
    public UserAction getUserAction() {
	if (userAction == null) {
	    userAction = new UserActionImpl(serviceUrl, context);
	}

	return userAction;
    }

    public GoOutAction getGoOutAction() {
	if (goOutAction == null) {
	    goOutAction = new GoOutActionImpl(serviceUrl, context);
	}

	return goOutAction;
    }

    /**
     * Built from the context alone, so this action does not depend on serviceUrl.
     */
    public UpdateAction getUpdateAction() {
	if (updateAction == null) {
	    updateAction = new UpdateActionImpl(context);
	}

	return updateAction;
    }

    public HomeAction getHomeAction() {
	if (homeAction == null) {
	    homeAction = new HomeActionImpl(serviceUrl, context);
	}

	return homeAction;
    }

    public MessageAction getMessageAction() {
	if (messageAction == null) {
	    messageAction = new MessageActionImpl(serviceUrl, context);
	}

	return messageAction;
    }

    /**
     * Uses the same serviceUrl as the other Ws actions and is cached after creation.
     */
    public WsManagementDataAction getWsManagementDataAction() {
	if (wsManagementDataAction == null) {
	    wsManagementDataAction = new WsManagementDataActionImpl(serviceUrl,
		    context);
	}

	return wsManagementDataAction;
    }

    /**
     * Created on the first call and returned unchanged on every later one.
     */
    public CouponAction getCouponAction() {
	if (couponAction == null) {
	    couponAction = new CouponActionImpl(serviceUrl, context);
	}
	return couponAction;
    }

    /**
     * Backed by FTFActionImpl, which receives serviceUrl and context like most actions.
     */
    public FTFAction getFTFAction() {
	if (ftfAction == null) {
	    ftfAction = new FTFActionImpl(serviceUrl, context);
	}
	return ftfAction;
    }

    /**
     * The freight field is declared among the order-related fields, but this getter is defined
     * later; the order has no effect.
     */
    public FreightAction getFreightAction() {
	if (freightAction == null) {
	    freightAction = new FreightActionImpl(serviceUrl, context);
	}

	return freightAction;
    }

    public StatisticsAction getStatisticsAction() {
	if (statisticsAction == null) {
	    statisticsAction = new StatisticsActionImpl(serviceUrl, context);
	}
	return statisticsAction;
    }

    public LogisticsAction getLogisticsAction() {
	if (logisticsAction == null) {
	    logisticsAction = new LogisticsActionImpl(serviceUrl, context);
	}
	return logisticsAction;
    }

    public WsSaleAreaAction getWsSaleAreaAction() {
	if (wsSaleAreaAction == null) {
	    wsSaleAreaAction = new WsSaleAreaActionImpl(serviceUrl, context);
	}

	return wsSaleAreaAction;
    }

    /**
     * The last lazy getter. Adding another action means a new field plus a getter in the same
     * null-check-then-create form.
     */
    public FBitAction getFBitAction() {
	if (fBitAction == null) {
	    fBitAction = new FBitActionImpl(serviceUrl, context);
	}

	return fBitAction;
    }
}
