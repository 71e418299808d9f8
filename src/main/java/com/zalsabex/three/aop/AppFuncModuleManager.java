/*
 * Holds the codes that AppFuncTrack annotations use: eight module numbers, which AppFuncAspect's
 * switch turns into event types, and string button ids, which become the reported id. Only the
 * button id string goes into the request, so each id here is unique across all groups, and a new
 * one must not reuse an existing value. The headings group ids by screen, but nothing ties an id
 * to a module number: the annotation supplies both independently, and the aspect checks only that
 * the id is not empty. For example, buttonId HOME_PAGE_SEARCH ("2") with module MODULE_HOME (0)
 * produces a HomeFuncEvent whose id "2" is posted.
 */
package com.zalsabex.three.aop;

//--------------------------------------------埋点代码--------------------------------------------
public class AppFuncModuleManager {

    /**
     * Module numbers run from 0 to 7, with one AbstractFuncEvent subclass for each. The aspect
     * maps this one to HomeFuncEvent, and any number outside the range falls to UnKnowFuncEvent
     * instead of failing. Adding a module needs a constant here, a new subclass and a new case in
     * the aspect's switch; otherwise its events arrive as unknown. The sub-company group below has
     * no module number of its own.
     */
    public static final int MODULE_HOME = 0;
    /**
     * Mapped to OrderFuncEvent. The order-list ids 8 to 25 and the cart-order ids 59 to 63 sit
     * under the order heading below.
     */
    public static final int MODULE_ORDER = 1;
    /**
     * Mapped to MessageFuncEvent, which matches the system-message ids 28 and 29.
     */
    public static final int MODULE_MESSAGE = 2;
    /**
     * Mapped to MineFuncEvent, the heading for the wallet, points and return ids 30 to 46.
     */
    public static final int MODULE_MINE = 3;
    /**
     * Mapped to ProblemFuncEvent; the question group holds only id 51.
     */
    public static final int MODULE_PROBLEM = 4;
    /**
     * Mapped to ToolsFuncEvent, which covers the calculator and conversion ids 47 to 50.
     */
    public static final int MODULE_TOOLS = 5;
    /**
     * Mapped to ShoppingCartFuncEvent; the cart group uses ids from 77 to 86.
     */
    public static final int MODULE_SHOPPING_CART = 6;
    /**
     * Mapped to QUOTATIONFuncEvent, the last case before the aspect's default; the quotation-list
     * ids start at 64.
     */
    public static final int MODULE_QUOTATION_LIST = 7;

    /****************************************首页模块****************************************/
    // 上传图片
    public static final String HOME_PAGE_UPLOAD_PIC = "1";
    // 搜索
    public static final String HOME_PAGE_SEARCH = "2";
    // 更多
    public static final String HOME_PAGE_MORE = "3";
    // 立即采购(标品)
    public static final String HOME_PAGE_BUY_NOW = "4";
    // 修正基材基础
    public static final String HOME_PAGE_FIX_BASIC = "5";
    // 修正基材加采购
    public static final String HOME_PAGE_FIX_BASIC_BUY = "6";
    // 团购轮播图
    public static final String HOME_PAGE_GROUP_PIC = "220";
    // 团购抢购
    public static final String HOME_PAGE_GROUP_ROB = "52";
    // 立即采购（报价单）
    public static final String HOME_PAGE_QUOTATION_BUY = "53";

    // 搜索栏图片
    public static final String HOME_GROUP_LIST_SEARCH_BANNER = "54";
    // 加入购物车
    public static final String HOME_GROUP_LIST_SHOPPING_CART = "55";
    // 列表
    public static final String HOME_GROUP_LIST_TABLE = "56";
    // 立即拼团
    public static final String HOME_GROUP_LIST_GROUP_DETAIL = "57";
    // 团购详情立即购买
    public static final String HOME_GROUP_LIST_GROUP_DETAIL_SHOPPING_CART = "58";


    /****************************************订单模块****************************************/
    // 购物车加入订单
    public static final String ORDER_GROUP_ORDER_SHOPPING_CART = "59";
    // 购物车添加订单
    public static final String ORDER_GROUP_ORDER_ADD_SHOPPING_CART = "60";
    // 购物车直接下单
    public static final String ORDER_GROUP_ORDER_BUY_NOW = "61";
    // 购物车支付下单
    public static final String ORDER_GROUP_ORDER_PAY_NOW = "62";
    // 购物车继续购买
    public static final String ORDER_GROUP_ORDER_KEEP_BUY = "63";

    // 查询
    public static final String ORDER_GROUP_SEARCH = "8";
    // 筛选
    public static final String ORDER_GROUP_FILTER = "9";
    // 类型 (全部)
    public static final String ORDER_GROUP_ALl = "10";
    // 类型（待付款）
    public static final String ORDER_GROUP_BE_PAY = "11";
    // 类型（待注塑）
    public static final String ORDER_GROUP_BE_INJECT = "12";
    // 类型（待发货）
    public static final String ORDER_GROUP_BE_SEND = "13";
    // 类型（待收货）
    public static final String ORDER_GROUP_BE_RECEIPT = "14";
    // 类型（已完成）
    public static final String ORDER_GROUP_FINISH = "15";
    // 状态（已完结  再次购买）
    public static final String ORDER_GROUP_BUY_AGAIN = "16";
    // 状态（退货  删除）
    public static final String ORDER_GROUP_CONFIRM_AFTER_SALE = "17";
    // 类型（线下）
    public static final String ORDER_GROUP_OFFLINE = "18";
    // 查询（线下）
    public static final String ORDER_GROUP_OFFLINE_SEARCH = "19";
    // 筛选（线下）
    public static final String ORDER_GROUP_OFFLINE_FILTER = "20";
    // 类型 (线下 全部)
    public static final String ORDER_GROUP_OFFLINE_ALl = "21";
    // 类型（线下 待注塑）
    public static final String ORDER_GROUP_OFFLINE_BE_INJECT = "22";
    // 类型（线下 待发货）
    public static final String ORDER_GROUP_OFFLINE_BE_SEND = "23";
    // 类型（线下 待收货）
    public static final String ORDER_GROUP_OFFLINE_BE_RECEIPT = "24";
    // 类型（线下 已完成）
    public static final String ORDER_GROUP_OFFLINE_FINISH = "25";

    /****************************************消息模块****************************************/
    // 系统消息
    public static final String MESSAGE_MESSAGE_PAGE = "28";
    // 系统消息---全部已读
    public static final String MESSAGE_MESSAGE_ALL_READ = "29";

    /****************************************报价单模块****************************************/
    // 筛选
    public static final String QUOTATION_LIST_SEARCH_BANNER = "64";
    // 加入购物车
    public static final String QUOTATION_LIST_SHOPPING_CART = "65";
    // 显示更多/收起更多
    public static final String QUOTATION_LIST_SHOW_MORE_HIDE_MORE = "66";
    // 立即下单
    public static final String QUOTATION_LIST_BUY_NOW = "67";
    // 列表
    public static final String QUOTATION_LIST_TABLE = "68";

    // 购物车加入订单
    public static final String ORDER_QUOTATION_ORDER_SHOPPING_CART = "69";
    // 订单修改基材(报价单)
    public static final String ORDER_QUOTATION_ORDER_CHANGED_MATERIAL = "70";
    // 订单基材裁切(报价单)
    public static final String ORDER_QUOTATION_ORDER_MATERIAL_CORRUGATE = "72";
    // 订单基材裁切(标品)
    public static final String ORDER_BASE_MATERIAL_CORRUGATE = "71";
    // 购物车添加订单(报价单)
    public static final String ORDER_QUOTATION_ORDER_ADD_SHOPPING_CART = "73";
    // 购物车直接下单(报价单)
    public static final String ORDER_QUOTATION_ORDER_BUY_NOW = "74";
    // 购物车支付下单(报价单)
    public static final String ORDER_QUOTATION_ORDER_PAY_NOW = "75";
    // 购物车继续购买(报价单)
    public static final String ORDER_QUOTATION_ORDER_KEEP_BUY = "76";


    /****************************************购物车模块****************************************/
    // 地址按钮
    public static final String SHOPPING_CART_ADDRESS_BUTTON = "77";
    // 切换付款方式
    public static final String SHOPPING_CART_CHANGED_PAY_TYPE = "78";
    // 多选（开）
    public static final String SHOPPING_CART_MULTI_OPEN = "79";
    // 多选（编辑）
    public static final String SHOPPING_CART_EDIT = "80";
    // 多选（删除）
    public static final String SHOPPING_CART_DELETED = "81";
    // 单选（开）
    public static final String SHOPPING_CART_SINGLE_OPEN = "82";
    // 组全选（开）
    public static final String SHOPPING_CART_GROUP_SELECTED_ALL = "84";
    // 全部标品 全选
    public static final String SHOPPING_CART_QUOTATION_SELECTED_ALL = "85";
    // 全部订制 全选
    public static final String SHOPPING_CART_ORDER_SELECTED_ALL = "86";


    /****************************************子公司模块****************************************/
    // 线上全部下单
    public static final String SUB_ON_LINE_ALL = "26";
    // 线下全部下单
    public static final String SUB_OFF_LINE_ALL = "27";

    /****************************************我的模块****************************************/
    // 积分中心
    public static final String MINE_INTEGRAL_CENTER = "30";
    // 积分兑换
    public static final String MINE_INTEGRAL_EXCHANGE = "31";
    // 我的钱包
    public static final String MINE_WALLET = "32";
    // 交易记录
    public static final String MINE_TRANSACTION_RECORD = "33";
    // 充值还款
    public static final String MINE_REPAYMENT = "34";
    // 我的充值记录
    public static final String MINE_RECHARGE_RECORD = "35";
    // 账单明细
    public static final String MINE_BILL = "36";
    // 售后记录
    public static final String MINE_AFTER_SALE_RECORD = "37";
    // 我的退货申请
    public static final String MINE_REFUND_RECORD = "38";
    // 下货餐记录
    public static final String MINE_REFUND_FOODS_RECORD = "39";
    // 点击领取
    public static final String MINE_REFUND_INVOCATION = "40";
    // 退货申请
    public static final String MINE_REFUND_ADDRESS = "41";
    // 地址新增
    public static final String MINE_REFUND_NEW_ADDRESS = "42";
    // 添加退货经手人
    public static final String MINE_REFUND_ADD_EMPLOYEE = "44";
    // 选择退货经手人
    public static final String MINE_REFUND_EMPLOYEE = "43";
    // 添加退货区域公司
    public static final String MINE_REFUND_ADD_SUB_COMPANY = "46";
    // 选择退货区域公司
    public static final String MINE_REFUND_SUB_COMPANY = "45";


    /****************************************工具模块****************************************/
    // 压力计算
    public static final String TOOLS_CALCULATION_PRESS = "47";
    // 强度计算
    public static final String TOOLS_CALCULATION_STRENGTH = "48";
    // 单位换算
    public static final String TOOLS_UNIT_TRANSLATION = "49";
    // 纸板换算纸箱
    public static final String TOOLS_BORD_CONVERT_BOX = "50";

    /****************************************问答模块****************************************/
    // 常见问题
    public static final String PROBLEM_NORMAL_PROBLEM = "51";


}
