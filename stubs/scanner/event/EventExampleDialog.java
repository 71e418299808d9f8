/*
 * Plain stand-in for the scanner library's EventExampleDialog (the document scanner is not
 * rebuilt): posted on EventBus by PreviewActivity when its caller asks for the example dialog;
 * isShowCb says whether the dialog offers "don't show again".
 */
package event;

public class EventExampleDialog {

    private final boolean showCb;

    public EventExampleDialog(boolean showCb) {
        this.showCb = showCb;
    }

    public boolean isShowCb() {
        return showCb;
    }
}
