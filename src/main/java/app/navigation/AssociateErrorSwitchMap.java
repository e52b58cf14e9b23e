/*
 * Builds two lookup tables, one per error enum, that turn a constant's ordinal into a small case
 * number so a switch can branch on errors of either kind. Both arrays are sized to their enum's
 * constant count and filled once in the static initializer. A slot that is never assigned keeps 0,
 * and no case number is 0.
 */
package app.navigation;

import com.cyvotia.thing.model.enums.AssociateThingError;
import com.cyvotia.thing.model.enums.CanAssociateThingError;

public abstract class AssociateErrorSwitchMap {
    /**
     * Indexed by AssociateThingError ordinal. Six constants map to 1 through 6; for example, the
     * slot for ConnectivityError holds 5.
     */
    public static final int[] $SwitchMap$com$copilot$thing$model$enums$AssociateThingError = new int[AssociateThingError.values().length];
    public static final int[] $SwitchMap$com$copilot$thing$model$enums$CanAssociateThingError;

    static {
        // Each store has its own try. If a constant is absent from the enum at run time,
        // NoSuchFieldError leaves only that slot at 0 and the other slots still fill.
        try {
            $SwitchMap$com$copilot$thing$model$enums$AssociateThingError[AssociateThingError.ThingAlreadyAssociated.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$AssociateThingError[AssociateThingError.ThingNotAllowed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$AssociateThingError[AssociateThingError.InvalidParameters.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$AssociateThingError[AssociateThingError.RequiresRelogin.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$AssociateThingError[AssociateThingError.ConnectivityError.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$AssociateThingError[AssociateThingError.GeneralError.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is final, so it is assigned here in the static block. Four
        // CanAssociateThingError constants map to 1 through 4.
        $SwitchMap$com$copilot$thing$model$enums$CanAssociateThingError = new int[CanAssociateThingError.values().length];
        try {
            $SwitchMap$com$copilot$thing$model$enums$CanAssociateThingError[CanAssociateThingError.InvalidParameters.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$CanAssociateThingError[CanAssociateThingError.RequiresRelogin.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$CanAssociateThingError[CanAssociateThingError.ConnectivityError.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$copilot$thing$model$enums$CanAssociateThingError[CanAssociateThingError.GeneralError.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
