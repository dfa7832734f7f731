package com.ironsource.adqualitysdk.sdk.bridge;

final class TaskRunner$4$4 extends Task {
    private TaskRunner$4 owner;

    TaskRunner$4$4(TaskRunner$4 taskRunner$4) {
        this.owner = taskRunner$4;
    }

    @Override
    public final void execute() {
        TaskRunner.access$37300(this.owner.this$0, false);
        this.owner.this$0.stop();
    }
}
