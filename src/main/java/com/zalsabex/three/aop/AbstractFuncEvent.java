/*
 * Gives each tracked click a type naming the app module it came from, while carrying only a button
 * id as data. AppFuncAspect picks one nested subclass from the annotation's module number and
 * passes it to AppFuncAspectManager, which reads back just getButtonId, so the chosen subclass
 * changes nothing in the request that is sent.
 */
package com.zalsabex.three.aop;

public abstract class AbstractFuncEvent {

    /**
     * Assigned once by the constructor and never changed; nothing here checks it, because the
     * aspect rejects an empty id before it builds any event.
     */
    private String buttonId;

    public AbstractFuncEvent(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public static class HomeFuncEvent extends AbstractFuncEvent {
        public HomeFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    public static class OrderFuncEvent extends AbstractFuncEvent {
        public OrderFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    public static class MessageFuncEvent extends AbstractFuncEvent {
        public MessageFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    public static class MineFuncEvent extends AbstractFuncEvent {
        public MineFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    public static class ProblemFuncEvent extends AbstractFuncEvent {
        public ProblemFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    public static class ToolsFuncEvent extends AbstractFuncEvent {
        public ToolsFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    public static class ShoppingCartFuncEvent extends AbstractFuncEvent {
        public ShoppingCartFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    public static class QUOTATIONFuncEvent extends AbstractFuncEvent {
        public QUOTATIONFuncEvent(String buttonId) {
            super(buttonId);

        }
    }

    /**
     * Chosen by the aspect's default branch, for example for module 9, so an unlisted module is
     * still reported with its button id.
     */
    public static class UnKnowFuncEvent extends AbstractFuncEvent {
        public UnKnowFuncEvent(String buttonId) {
            super(buttonId);

        }
    }
}
