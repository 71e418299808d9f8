/*
 * Shows the tools menu and, on a tap, records a usage event for the chosen tool before pushing
 * that tool's screen onto the navigation stack. onViewClicked maps each of four buttons to one
 * tracking method (pressAspect, strengthAspect, unitAspect or convertAspect), then pushes a new
 * fragment. Each tracking method builds a JoinPoint from a static part prepared once at class load
 * and passes it to its advice method. The advice method reads the @AppFuncTrack annotation of the
 * running method, turns its buttonId and module into an event and hands it to
 * AppFuncAspectManager. The static parts must be set before any tracking method runs, which the
 * static block ensures.
 */
package com.zalsabex.three.mine.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.navigation.androidx.NavigationFragment;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspect;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 工具
 */

public class ToolsFragment extends BaseFragment {

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_tools_fragment, container, false);
    }

    /**
     * Takes no arguments, so the new fragment carries no Bundle state.
     */
    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the base fragment has finished its own setup before the title is
        // set.
        setTitle(R.string.tools_string);
    }

    /**
     * Bound through ToolsFragment_ViewBinding. Each case calls its tracking method before pushing,
     * so an exception raised while building the event (such as an empty buttonId) stops the
     * navigation for that tap. An id not listed here falls through the switch and does nothing.
     */
    @OnClick({R.id.while_pressure, R.id.withstand_voltage, R.id.unit_conversion, R.id.dimension_conversion})
    public void onViewClicked(View view) {
        // Looked up once before the switch and shared by all four cases.
        NavigationFragment navigationFragment = requireNavigationFragment();
        switch (view.getId()) {
            case R.id.while_pressure:
                pressAspect();
                navigationFragment.pushFragment(new WhilePressureFragment());
                break;
            case R.id.withstand_voltage:
                strengthAspect();
                navigationFragment.pushFragment(new WithstandVoltageFragment());
                break;
            case R.id.unit_conversion:
                unitAspect();
                navigationFragment.pushFragment(new UnitConversionFragment());

                break;
            case R.id.dimension_conversion:
                convertAspect();
                navigationFragment.pushFragment(new DimensionFragment());
                break;
        }
    }

    /**
     * One static part per tracked method, each describing a method-execution join point. They are
     * filled once in initJoinPointStaticParts, shared by every instance, and read on every call to
     * build a JoinPoint.
     */
    private static JoinPoint.StaticPart unitAspectTjp;
    private static JoinPoint.StaticPart convertAspectTjp;
    private static JoinPoint.StaticPart pressAspectTjp;
    private static JoinPoint.StaticPart strengthAspectTjp;

    static {
        // Runs at class load, so all four static parts exist before any instance can call a
        // tracking method; otherwise Factory.makeJP would receive null.
        initJoinPointStaticParts();
    }

    private static void initJoinPointStaticParts() {
        // The factory is tied to the source file name and this class, and every signature below is
        // built from it.
        Factory factory = new Factory("ToolsFragment.java", ToolsFragment.class);
        // The signature arguments are modifiers "1" (public), the method name, the declaring type,
        // empty parameter types, parameter names and exceptions, and a void return type.
        pressAspectTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pressAspect", "com.zalsabex.three.mine.tools.ToolsFragment", "", "", "", "void"), 73);
        strengthAspectTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "strengthAspect", "com.zalsabex.three.mine.tools.ToolsFragment", "", "", "", "void"), 77);
        unitAspectTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unitAspect", "com.zalsabex.three.mine.tools.ToolsFragment", "", "", "", "void"), 81);
        convertAspectTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "convertAspect", "com.zalsabex.three.mine.tools.ToolsFragment", "", "", "", "void"), 85);
    }

    @Keep
    @AppFuncTrack(buttonId = "47", module = 5)
    public void pressAspect() {
        // The JoinPoint has this as both the executing object and the target, with no arguments.
        // The cast to ProceedingJoinPoint on the next line works because the AspectJ runtime's
        // makeJP returns an implementation of that interface.
        JoinPoint joinPoint = Factory.makeJP(pressAspectTjp, this, this);
        pressAspectAdvice(this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Same path as pressAspect, with button "48" under module 5.
     */
    @AppFuncTrack(buttonId = "48", module = 5)
    public void strengthAspect() {
        JoinPoint joinPoint = Factory.makeJP(strengthAspectTjp, this, this);
        strengthAspectAdvice(this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);

    }

    /**
     * Same path as pressAspect, with button "49" under module 5.
     */
    @AppFuncTrack(buttonId = "49", module = 5)
    public void unitAspect() {
        JoinPoint joinPoint = Factory.makeJP(unitAspectTjp, this, this);
        unitAspectAdvice(this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);

    }

    /**
     * Same path as pressAspect, with button "50" under module 5.
     */
    @AppFuncTrack(buttonId = "50", module = 5)
    public void convertAspect() {
        JoinPoint joinPoint = Factory.makeJP(convertAspectTjp, this, this);
        convertAspectAdvice(this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven advice: reports the tracked button click, then runs the method body.
    private static void pressAspectAdvice(ToolsFragment fragment, JoinPoint joinPoint,
            AppFuncAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The annotation is read from the executing method through its MethodSignature. Without
        // @AppFuncTrack it is null, no event is sent, and the body still runs.
        AppFuncTrack annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            String buttonId = annotation.buttonId();
            int module = annotation.module();
            // A null or empty buttonId throws NullPointerException before any event is built. The
            // exception travels up through pressAspect into onViewClicked.
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            // The module value picks the event subclass by matching AppFuncModuleManager's
            // constants. Every event class receives the same buttonId.
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME:
                    event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_ORDER:
                    event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MESSAGE:
                    event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MINE:
                    event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_PROBLEM:
                    event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_TOOLS:
                    event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_SHOPPING_CART:
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                    break;
                default:
                    // Any other module still sends an event, as UnKnowFuncEvent with the buttonId.
                    event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                    break;
            }
            // The built event goes to the singleton manager exactly once per call.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        // Runs after any event has been dispatched, whether or not the annotation was present.
        pressAspectBody(fragment, proceedingJoinPoint);
    }

    /**
     * Same steps as pressAspectAdvice, for strengthAspect: read the annotation, reject an empty
     * buttonId, map the module to an event class, dispatch it, then run the body.
     */
    private static void strengthAspectAdvice(ToolsFragment fragment, JoinPoint joinPoint,
            AppFuncAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppFuncTrack annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            String buttonId = annotation.buttonId();
            int module = annotation.module();
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME:
                    event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_ORDER:
                    event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MESSAGE:
                    event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MINE:
                    event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_PROBLEM:
                    event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_TOOLS:
                    event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_SHOPPING_CART:
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                    break;
                default:
                    event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                    break;
            }
            // Dispatches the event for strengthAspect before its body runs.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        strengthAspectBody(fragment, proceedingJoinPoint);
    }

    /**
     * Same steps as pressAspectAdvice, applied to unitAspect's annotation.
     */
    private static void unitAspectAdvice(ToolsFragment fragment, JoinPoint joinPoint,
            AppFuncAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppFuncTrack annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            String buttonId = annotation.buttonId();
            int module = annotation.module();
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME:
                    event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_ORDER:
                    event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MESSAGE:
                    event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MINE:
                    event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_PROBLEM:
                    event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_TOOLS:
                    event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_SHOPPING_CART:
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                    break;
                default:
                    event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                    break;
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        unitAspectBody(fragment, proceedingJoinPoint);
    }

    /**
     * Same steps as pressAspectAdvice, applied to convertAspect's annotation.
     */
    private static void convertAspectAdvice(ToolsFragment fragment, JoinPoint joinPoint,
            AppFuncAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppFuncTrack annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(AppFuncTrack.class);
        if (annotation != null) {
            String buttonId = annotation.buttonId();
            int module = annotation.module();
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            switch (module) {
                case AppFuncModuleManager.MODULE_HOME:
                    event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_ORDER:
                    event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MESSAGE:
                    event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_MINE:
                    event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_PROBLEM:
                    event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_TOOLS:
                    event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_SHOPPING_CART:
                    event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                    break;
                case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                    event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                    break;
                default:
                    event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                    break;
            }
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        // As in the other advice methods, the body runs only after an event has been sent or
        // skipped.
        convertAspectBody(fragment, proceedingJoinPoint);
    }

    private static void pressAspectBody(ToolsFragment fragment, JoinPoint joinPoint) {}

    private static void strengthAspectBody(ToolsFragment fragment, JoinPoint joinPoint) {}

    private static void unitAspectBody(ToolsFragment fragment, JoinPoint joinPoint) {}

    private static void convertAspectBody(ToolsFragment fragment, JoinPoint joinPoint) {}
}
