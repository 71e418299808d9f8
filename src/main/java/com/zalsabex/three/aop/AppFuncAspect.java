/*
 * Intercepts methods annotated with AppFuncTrack and, before the method body runs, turns the
 * annotation into a module-specific event and sends its button id through AppFuncAspectManager.
 * funcClick does the mapping and then proceeds. The static members keep one shared aspect
 * instance, which aspectOf hands out.
 */
package com.zalsabex.three.aop;

import android.text.TextUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class AppFuncAspect {

    /**
     * Matches the execution of any method, with any return type, name or parameters, that carries
     * AppFuncTrack.
     */
    private static final String POINTCUT_METHOD =
            "execution(@com.zalsabex.three.aop.AppFuncTrack * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void appFuncClick() {

    }

    @Around("appFuncClick()")
    public Object funcClick(ProceedingJoinPoint joinPoint) throws Throwable {

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        // The annotation can be read here at run time because AppFuncTrack has RUNTIME retention;
        // when it is absent, the method proceeds untracked.
        AppFuncTrack track = method.getAnnotation(AppFuncTrack.class);
        if (track != null) {

            String buttonId = track.buttonId();
            int module = track.module();

            if (TextUtils.isEmpty(buttonId)) {
                // An empty id aborts before proceed, so the annotated method never runs and the
                // exception reaches its caller.
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            // For example, buttonId "2" with module 0 yields HomeFuncEvent("2"). The cases compile
            // because the module numbers are static final int constants.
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
            }
            // Reporting comes before proceed, so an exception thrown while reporting keeps the
            // tracked method from running.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        return joinPoint.proceed();
    }


    public static AppFuncAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new AppFuncAspect();
    }

    /**
     * Throws NoAspectBoundException with any exception the static initializer saved when the
     * shared instance was not created.
     */
    public static AppFuncAspect aspectOf() {
        if (AppFuncAspect.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.zalsabex.three.aop.AppFuncAspect", ajc$initFailureCause);
        }
        return AppFuncAspect.ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
