/*
 * A state message that carries one SpecResult so the result can travel through the message path.
 */
package app.state;

public final class WrappedResult extends StateMessage {
    public final SpecResult result;

    public WrappedResult(SpecResult result) {
        this.result = result;
    }

}
