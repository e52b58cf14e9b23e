/*
 * Processing deletes the text from state.start to state.end in the task and shrinks the state to
 * match: offset moves back by the removed length and end drops to start. For example, start 4 and
 * end 10 remove six characters, offset drops by 6 and end becomes 4.
 */
package app.typeparse;

import app.camera.MultiModeTask;

public final class LiteralNode extends MeasurementLogger {
    @Override
    public final void process(MultiModeTask measurementLoggers, ParseState state, boolean flag) {
        measurementLoggers.replaceRange(state.start, state.end, "");
        int end = state.end;
        int length = end - state.start;
        state.offset -= length;
        state.end = end - length;
    }

    public LiteralNode(String text, RuleSet set) {
        super(text, set);
    }
}
