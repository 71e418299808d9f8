/*
 * Turns an order-screen button id into a tracking event and hands it to the shared
 * AppFuncAspectManager. onOrderEventAspect routes the id string to one of thirteen private tracker
 * methods. Each tracker builds an AspectJ join point from a static part that the class initializer
 * prepared, then passes it to its advice method. The advice resolves the tracker's own Method from
 * that join point, reads its @AppFuncTrack buttonId and module, builds the AbstractFuncEvent
 * subtype the module selects, dispatches it, and then calls the matching body method. The static
 * parts are shared state set once at class initialization, and the id in the event always comes
 * from the annotation, not from the caller's string.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspect;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

/**
 * 处理订单模块AOP事件
 */
public class AppOrderEventAspectUtil {

    /****************************************需要外部可以调用的方法进行AOP切入*************************************/

    public static void onOrderEventAspect(String buttonId) {
        // Only the thirteen ids listed below do anything. Any other string, including one that
        // falls between listed ids such as "65", matches no case and returns without sending an
        // event. A null buttonId throws NullPointerException here, because a switch on a String
        // needs its hash code. Each case calls the tracker whose @AppFuncTrack buttonId is the
        // same string, so for "74" the event built later carries "74", read back from
        // onQuotationGrab's annotation.
        switch (buttonId) {
            // Ids 59 through 63 go to the five group-order trackers, one tracker per id.
            case "59":
                onGroupOrder2ShoppingCart();
                break;
            case "60":
                onGroupOrderAddShoppingCart();
                break;
            case "61":
                onGroupOrderBuyNow();
                break;
            case "62":
                onGroupOrderPayNow();
                break;
            case "63":
                onGroupOrderKeepBuy();
                break;
            // Ids 69 through 76 go to the quotation and material trackers. "71" is the only case
            // here that reaches a BaseOrder tracker.
            case "69":
                onQuotationOrder2ShoppingCart();
                break;
            case "70":
                onQuotationOrderChangedMaterial();
                break;
            case "71":
                onBaseOrderMaterialCorrugate();
                break;
            case "72":
                onQuotationOrderMaterialCorrugate();
                break;
            case "73":
                onQuotationAddShoppingCart();
                break;
            case "74":
                onQuotationGrab();
                break;
            case "75":
                onQuotationPayNow();
                break;
            case "76":
                onQuotationKeepBuy();
                break;
        }
    }

    /**
     * There is one static part per tracker method, and each holds that method's signature. Each
     * tracker passes its own static part to Factory.makeJP so the advice can resolve the method
     * and its annotation. Only initJoinPoints writes these fields, and every later tracker call
     * reads them. If a field were paired with the wrong method name, the advice would read that
     * other method's annotation and report its id.
     */
    private static JoinPoint.StaticPart onGroupOrder2ShoppingCartPoint;
    private static JoinPoint.StaticPart onGroupOrderAddShoppingCartPoint;
    private static JoinPoint.StaticPart onQuotationGrabPoint;
    private static JoinPoint.StaticPart onQuotationPayNowPoint;
    private static JoinPoint.StaticPart onQuotationKeepBuyPoint;
    private static JoinPoint.StaticPart onGroupOrderBuyNowPoint;
    private static JoinPoint.StaticPart onGroupOrderPayNowPoint;
    private static JoinPoint.StaticPart onGroupOrderKeepBuyPoint;
    private static JoinPoint.StaticPart onQuotationOrder2ShoppingCartPoint;
    private static JoinPoint.StaticPart onQuotationOrderChangedMaterialPoint;
    private static JoinPoint.StaticPart onBaseOrderMaterialCorrugatePoint;
    private static JoinPoint.StaticPart onQuotationOrderMaterialCorrugatePoint;
    private static JoinPoint.StaticPart onQuotationAddShoppingCartPoint;

    static {
        // This runs once, when the class initializes. The JVM finishes that step before any static
        // method of the class executes, so every static part is set before the first tracker
        // builds a join point.
        initJoinPoints();
    }

    /**
     * Builds one static part per tracker from the signature strings below. Each signature names
     * the tracker, its declaring class, an empty parameter list, an empty parameter-name list, an
     * empty exception list and a void return. These strings must match the real private method,
     * because MethodSignature.getMethod in each advice finds the method reflectively from the
     * declaring class, name and parameter types. The trailing integer on each makeSJP call is
     * passed through as given.
     */
    private static void initJoinPoints() {
        // A single Factory serves all thirteen static parts, so all of them share the same file
        // name and declaring class.
        Factory factory = new Factory("AppOrderEventAspectUtil.java", AppOrderEventAspectUtil.class);
        // The declaring type is a fully qualified class name written as a string. If the package
        // or class is renamed, these strings must be changed to match, or the lookup in the advice
        // will not resolve the tracker.
        onGroupOrder2ShoppingCartPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onGroupOrder2ShoppingCart",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 70);
        onGroupOrderAddShoppingCartPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onGroupOrderAddShoppingCart",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 75);
        // The quotation fields are assigned in a different order from their declarations. This has
        // no effect, because each assignment stands alone.
        onQuotationGrabPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onQuotationGrab",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 125);
        onQuotationPayNowPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onQuotationPayNow",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 131);
        onQuotationKeepBuyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onQuotationKeepBuy",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 136);
        // The name given here must be spelled exactly like the tracker method, since it is the
        // only link between this static part and the @AppFuncTrack the advice reads.
        onGroupOrderBuyNowPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onGroupOrderBuyNow",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 80);
        onGroupOrderPayNowPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onGroupOrderPayNow",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 85);
        onGroupOrderKeepBuyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onGroupOrderKeepBuy",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 90);
        onQuotationOrder2ShoppingCartPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onQuotationOrder2ShoppingCart",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 95);
        onQuotationOrderChangedMaterialPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onQuotationOrderChangedMaterial",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 101);
        onBaseOrderMaterialCorrugatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onBaseOrderMaterialCorrugate",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 107);
        onQuotationOrderMaterialCorrugatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onQuotationOrderMaterialCorrugate",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 113);
        onQuotationAddShoppingCartPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onQuotationAddShoppingCart",
                "com.zalsabex.three.neworder.AppOrderEventAspectUtil", "", "", "", "void"), 119);
    }

    /**
     * Tracker for id "71". The advice reads this annotation's buttonId and module at run time, so
     * it decides what is reported: if buttonId changed here, case "71" would still route here but
     * the event would carry the new id. The value module = 1 is later matched against
     * AppFuncModuleManager constants to pick the event class.
     */
    @AppFuncTrack(buttonId = "71", module = 1)
    private static void onBaseOrderMaterialCorrugate() {
        // This and target are null because the tracker is static. Only the static part's signature
        // is used afterwards.
        final JoinPoint joinPoint = Factory.makeJP(onBaseOrderMaterialCorrugatePoint, null, null);
        // The same object is passed as both the JoinPoint and the ProceedingJoinPoint argument.
        // The cast holds only if makeJP returns an object of both types; otherwise
        // ClassCastException is thrown before any event is sent. The advice's return value, null,
        // is discarded.
        onBaseOrderMaterialCorrugateAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "59", reached only from that switch case. It builds its join point from
     * onGroupOrder2ShoppingCartPoint, so the advice resolves this method and reports buttonId "59"
     * with module 1.
     */
    @AppFuncTrack(buttonId = "59", module = 1)
    private static void onGroupOrder2ShoppingCart() {
        final JoinPoint joinPoint = Factory.makeJP(onGroupOrder2ShoppingCartPoint, null, null);
        onGroupOrder2ShoppingCartAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "60". It follows the same two steps as the other trackers: a join point from
     * its own static part with no this or target, then its advice.
     */
    @AppFuncTrack(buttonId = "60", module = 1)
    private static void onGroupOrderAddShoppingCart() {
        final JoinPoint joinPoint = Factory.makeJP(onGroupOrderAddShoppingCartPoint, null, null);
        onGroupOrderAddShoppingCartAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "61". Its static part names onGroupOrderBuyNow, which is how the advice finds
     * this annotation.
     */
    @AppFuncTrack(buttonId = "61", module = 1)
    private static void onGroupOrderBuyNow() {
        final JoinPoint joinPoint = Factory.makeJP(onGroupOrderBuyNowPoint, null, null);
        onGroupOrderBuyNowAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "63". It is declared before the "62" tracker, but only the switch decides
     * which tracker runs, so this order has no effect.
     */
    @AppFuncTrack(buttonId = "63", module = 1)
    private static void onGroupOrderKeepBuy() {
        final JoinPoint joinPoint = Factory.makeJP(onGroupOrderKeepBuyPoint, null, null);
        onGroupOrderKeepBuyAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "62". It uses onGroupOrderPayNowPoint, which is a different static part from
     * the quotation pay-now tracker's, so the two report different ids.
     */
    @AppFuncTrack(buttonId = "62", module = 1)
    private static void onGroupOrderPayNow() {
        final JoinPoint joinPoint = Factory.makeJP(onGroupOrderPayNowPoint, null, null);
        onGroupOrderPayNowAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "73". Like the others it returns nothing, and failures in the advice, such as
     * an empty buttonId, propagate to the caller of onOrderEventAspect.
     */
    @AppFuncTrack(buttonId = "73", module = 1)
    private static void onQuotationAddShoppingCart() {
        final JoinPoint joinPoint = Factory.makeJP(onQuotationAddShoppingCartPoint, null, null);
        onQuotationAddShoppingCartAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "74". Every call builds a fresh join point from the shared static part, so
     * repeated presses each produce their own join point and event.
     */
    @AppFuncTrack(buttonId = "74", module = 1)
    private static void onQuotationGrab() {
        final JoinPoint joinPoint = Factory.makeJP(onQuotationGrabPoint, null, null);
        onQuotationGrabAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "76". Its module is 1, the same as every tracker in this class, so all of
     * them select the same event subtype.
     */
    @AppFuncTrack(buttonId = "76", module = 1)
    private static void onQuotationKeepBuy() {
        final JoinPoint joinPoint = Factory.makeJP(onQuotationKeepBuyPoint, null, null);
        onQuotationKeepBuyAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "69", the first of the quotation ids in the switch.
     */
    @AppFuncTrack(buttonId = "69", module = 1)
    private static void onQuotationOrder2ShoppingCart() {
        final JoinPoint joinPoint = Factory.makeJP(onQuotationOrder2ShoppingCartPoint, null, null);
        onQuotationOrder2ShoppingCartAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "70". It routes through onQuotationOrderChangedMaterialPoint to its own
     * advice and body.
     */
    @AppFuncTrack(buttonId = "70", module = 1)
    private static void onQuotationOrderChangedMaterial() {
        final JoinPoint joinPoint = Factory.makeJP(onQuotationOrderChangedMaterialPoint, null, null);
        onQuotationOrderChangedMaterialAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "72". It is separate from the "71" tracker: it has its own static part,
     * advice and body, even though the names differ only in prefix.
     */
    @AppFuncTrack(buttonId = "72", module = 1)
    private static void onQuotationOrderMaterialCorrugate() {
        final JoinPoint joinPoint = Factory.makeJP(onQuotationOrderMaterialCorrugatePoint, null, null);
        onQuotationOrderMaterialCorrugateAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tracker for id "75". It is the last of the thirteen trackers that onOrderEventAspect can
     * reach.
     */
    @AppFuncTrack(buttonId = "75", module = 1)
    private static void onQuotationPayNow() {
        final JoinPoint joinPoint = Factory.makeJP(onQuotationPayNowPoint, null, null);
        onQuotationPayNowAdvice(joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object onBaseOrderMaterialCorrugateAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        // The cast succeeds because the static part was made with makeMethodSig. A signature of
        // any other kind would throw ClassCastException here.
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        // Resolves the tracker from the strings given in initJoinPoints, here
        // onBaseOrderMaterialCorrugate with no parameters.
        final Method method = methodSignature.getMethod();
        // The annotation is found only if AppFuncTrack is kept at run time. If getAnnotation
        // returns null, no event is built or sent, but the body below still runs.
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            // TextUtils.isEmpty is true for null or a zero-length string. Either case throws
            // NullPointerException, whose message says buttonId must not be empty. The exception
            // passes out through the tracker and onOrderEventAspect, so neither the event nor the
            // body runs.
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            // The annotation's module picks the event class, and every case passes the same
            // buttonId, so only the type differs. For this tracker the module is 1, which lands on
            // whichever AppFuncModuleManager constant equals 1, or on the default if none does.
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                // Any other module value still sends an event, as an UnKnowFuncEvent with the buttonId.
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            // This call is made exactly once per tracker call whenever the annotation is found.
            // Nothing here filters repeats, so two presses of the same button send two events.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        // The body runs after dispatch whether or not an annotation was found. It has no
        // statements, so the event is the only effect of the call.
        onBaseOrderMaterialCorrugateBody(joinPoint);
        // The tracker receives this null and discards it.
        return null;
    }

    /**
     * Same steps as the advice above, for id "59". The tracker passes
     * onGroupOrder2ShoppingCartPoint, getMethod resolves onGroupOrder2ShoppingCart, and its
     * annotation gives buttonId "59" and module 1. The module switch builds the event with "59",
     * the manager receives it, and onGroupOrder2ShoppingCartBody runs last.
     */
    private static final Object onGroupOrder2ShoppingCartAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            // Changing which module a tracker reports means editing its annotation's module value,
            // not this switch. This switch only maps module values to event classes.
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onGroupOrder2ShoppingCartBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "60" tracker. It repeats the lookup, check, build, dispatch and body steps,
     * ending in onGroupOrderAddShoppingCartBody.
     */
    private static final Object onGroupOrderAddShoppingCartAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            // Only the annotation's value is checked here. The string the caller passed to
            // onOrderEventAspect, "60", never reaches the advice.
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onGroupOrderAddShoppingCartBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "61" tracker. If it is called with a join point whose signature names another
     * method, it reports that method's annotation, so the pairing of tracker, static part and
     * advice must stay aligned.
     */
    private static final Object onGroupOrderBuyNowAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            // Every case label must be a distinct compile-time constant, or this switch will not
            // compile. So each module value maps to exactly one event class.
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onGroupOrderBuyNowBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "63" tracker. It reads buttonId "63" and module 1 from onGroupOrderKeepBuy,
     * sends the selected event, and then calls onGroupOrderKeepBuyBody.
     */
    private static final Object onGroupOrderKeepBuyAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            // Dispatch always uses the manager's shared instance, so events from every tracker in
            // this class go to the same place.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onGroupOrderKeepBuyBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "62" tracker. Its steps and ordering rules are the same as for the "71"
     * advice: an empty buttonId stops the call before dispatch and before the body.
     */
    private static final Object onGroupOrderPayNowAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onGroupOrderPayNowBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "73" tracker. It resolves onQuotationAddShoppingCart and passes buttonId "73"
     * to whichever event class module 1 selects.
     */
    private static final Object onQuotationAddShoppingCartAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            // Each branch below assigns the event exactly once, and the default catches every
            // remaining value. So the event is always set when the dispatch line runs.
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onQuotationAddShoppingCartBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "74" tracker. For onOrderEventAspect("74"), onQuotationGrab builds a join
     * point from onQuotationGrabPoint and calls this method. getMethod finds onQuotationGrab, its
     * annotation gives "74" and 1, the event carrying "74" goes to the manager, and
     * onQuotationGrabBody runs.
     */
    private static final Object onQuotationGrabAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onQuotationGrabBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "76" tracker. Its flow ends in onQuotationKeepBuyBody, and it returns null
     * like every advice here.
     */
    private static final Object onQuotationKeepBuyAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onQuotationKeepBuyBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "69" tracker. If the annotation were missing at run time, this call would
     * skip dispatch but still run onQuotationOrder2ShoppingCartBody.
     */
    private static final Object onQuotationOrder2ShoppingCartAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onQuotationOrder2ShoppingCartBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "70" tracker. It resolves onQuotationOrderChangedMaterial and reports
     * buttonId "70".
     */
    private static final Object onQuotationOrderChangedMaterialAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onQuotationOrderChangedMaterialBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "72" tracker. It has the same flow as the "71" advice, but reads the
     * annotation of onQuotationOrderMaterialCorrugate, so it reports "72".
     */
    private static final Object onQuotationOrderMaterialCorrugateAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onQuotationOrderMaterialCorrugateBody(joinPoint);
        return null;
    }

    /**
     * Advice for the "75" tracker, the last of the thirteen. It sends the event for
     * onQuotationPayNow and then calls onQuotationPayNowBody.
     */
    private static final Object onQuotationPayNowAdvice(final JoinPoint thisJoinPoint, final AppFuncAspect aspect, final ProceedingJoinPoint joinPoint) {
        final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        final Method method = methodSignature.getMethod();
        final AppFuncTrack annotation = method.getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            final String vale = annotation.buttonId();
            final int module = annotation.module();
            if (TextUtils.isEmpty(vale)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME: {
                    event = new AbstractFuncEvent.HomeFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_ORDER: {
                    event = new AbstractFuncEvent.OrderFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MESSAGE: {
                    event = new AbstractFuncEvent.MessageFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_MINE: {
                    event = new AbstractFuncEvent.MineFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_PROBLEM: {
                    event = new AbstractFuncEvent.ProblemFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_TOOLS: {
                    event = new AbstractFuncEvent.ToolsFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_SHOPPING_CART: {
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(vale);
                    break;
                }
                case AppFuncModuleManager.MODULE_QUOTATION_LIST: {
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(vale);
                    break;
                }
                default: {
                    event = new AbstractFuncEvent.UnKnowFuncEvent(vale);
                    break;
                }
            }
            // If the manager throws here, the body below is not reached and the exception goes
            // back through the tracker to the caller.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        onQuotationPayNowBody(joinPoint);
        return null;
    }

    /**
     * Body for the "71" action, called by its advice after dispatch with the same join point. It
     * has no statements. Work added here would run after the event is sent, even when no
     * annotation was found, but not when the buttonId check throws.
     */
    private static final void onBaseOrderMaterialCorrugateBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "59" action. It runs after its event is dispatched.
     */
    private static final void onGroupOrder2ShoppingCartBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "60" action. It runs after its event is dispatched.
     */
    private static final void onGroupOrderAddShoppingCartBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "61" action. It runs after its event is dispatched.
     */
    private static final void onGroupOrderBuyNowBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "63" action. It runs after its event is dispatched.
     */
    private static final void onGroupOrderKeepBuyBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "62" action. It runs after its event is dispatched.
     */
    private static final void onGroupOrderPayNowBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "73" action. It runs after its event is dispatched.
     */
    private static final void onQuotationAddShoppingCartBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "74" action. It runs after its event is dispatched.
     */
    private static final void onQuotationGrabBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "76" action. It runs after its event is dispatched.
     */
    private static final void onQuotationKeepBuyBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "69" action. It runs after its event is dispatched.
     */
    private static final void onQuotationOrder2ShoppingCartBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "70" action. It runs after its event is dispatched.
     */
    private static final void onQuotationOrderChangedMaterialBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "72" action. It runs after its event is dispatched.
     */
    private static final void onQuotationOrderMaterialCorrugateBody(JoinPoint joinPoint) {

    }

    /**
     * Body for the "75" action, the last step of that tracker's call. It receives the join point,
     * and it has no statements.
     */
    private static final void onQuotationPayNowBody(JoinPoint joinPoint) {

    }

}
