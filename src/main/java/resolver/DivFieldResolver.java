/*
 * Collects static helpers that pick a JSON template field's value either from the JSON object
 * itself or from the template's stored state. Other helpers turn action templates into actions,
 * logging or throwing on failure, convert animation variants, and reroute background work specs
 * through constraint tracking depending on the SDK level. The read helpers share one precedence
 * rule: an overridable field whose key is present in the JSON wins; otherwise a stored Value, or
 * the key held by a Reference, is used. The instance methods resolve and resolveAll call each
 * other to rebuild list-like elements depth first, replacing only their children.
 */
package resolver;

import app.support.ProvidedObject;
import app.support.ScopedProvider;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.widget.WithHint;
import androidx.work.Data;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import model.Accessibility;
import model.AppearanceTransition;
import model.AspectRatio;
import model.Background;
import model.BlinkSpec;
import model.Border;
import model.ChangeTransition;
import model.ContainerElement;
import model.ContentHorizontalAlignment;
import model.ContentVerticalAlignment;
import model.DisappearAction;
import model.DivAnimation;
import model.EdgeInsets;
import model.Element;
import model.ElementAction;
import model.ElementAnimation;
import model.Extension;
import model.FadeSpec;
import model.FixedSize;
import model.Focus;
import model.GalleryElement;
import model.GridElement;
import model.HorizontalAlignment;
import model.NativeSpec;
import model.PagerElement;
import model.PagerLayoutMode;
import model.RotateSpec;
import model.ScaleSpec;
import model.Size;
import model.SlideSpec;
import model.StateElement;
import model.TabsElement;
import model.Tooltip;
import model.Transform;
import model.TransitionSelector;
import model.TransitionTrigger;
import model.TranslateSpec;
import model.VerticalAlignment;
import model.Visibility;
import model.VisibilityAction;

import core.ElementProcessor;

import workdata.WorkSpecModel;

import workconstraints.WorkConstraints;

import shared.Lists;
import shared.WorkScheduler;

import validation.ListValidator;

import json.JsonField;

import parsing.Action;
import parsing.ActionTemplate;
import parsing.ParsingEnvironment;
import parsing.ParsingException;

import expressions.ColorValue;
import expressions.Expression;
import expressions.TemplateResolver;

import animation.TemplateAnimation;

import reading.ValueReader;

import errors.ParsingErrors;

import base.NoWhenBranchException;
import base.PackageId;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Declares no fields, so calls share no state; create serves the ScopedProvider side and resolve
 * the ElementProcessor side.
 */
public final class DivFieldResolver implements ScopedProvider, ElementProcessor {
    /**
     * Returns a field state that carries the given overridable flag. Null, or either null marker,
     * becomes OverridableNull when overridable is true and Null when it is false. A Value or
     * Reference is rebuilt with the same payload and the new flag, and any other subtype raises
     * IllegalStateException. For example, a non-overridable Value holding 5, passed with
     * overridable true, comes back as a new overridable Value holding 5.
     */
    public static final JsonField withOptional(JsonField field, boolean overridable) {
        JsonField overridableNull = JsonField.OverridableNull.INSTANCE;
        JsonField nonOverridableNull = JsonField.Null.INSTANCE;
        // Both singleton markers are matched with equals, so they are treated like a missing field
        // before the flag is applied.
        if (field != null && !field.equals(nonOverridableNull) && !field.equals(overridableNull)) {
            if (field instanceof JsonField.Value) {
                // Only the flag changes; the same payload object is handed to the new Value.
                field = new JsonField.Value<>(((JsonField.Value)field).value, overridable);
            } else {
                if (!(field instanceof JsonField.Reference))
                    throw new IllegalStateException("Unknown field type");
                field = new JsonField.Reference<>(overridable, ((JsonField.Reference)field).reference);
            }
        } else {
            field = overridable ? overridableNull : nonOverridableNull;
        }
        return field;
    }

    /**
     * Fills in the editor hint from the nearest ancestor that implements WithHint. It acts only
     * when an input connection exists and no hint was set yet, so a hint already on the editor
     * info is kept.
     */
    public static void setHintFromParent(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // The walk climbs while the parent is a View and stops at the first WithHint ancestor
            // or at a non-View parent such as the view root; with no match the hint stays null.
            for (ViewParent viewParent = textView.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
                if (viewParent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint)viewParent).getHint();
                    break;
                }
            }
        }
    }

    /**
     * Reads the reader to its end and returns the text, leaving the reader open for the caller to
     * close; an empty reader gives an empty string.
     */
    public static final String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // read returns -1 at end of stream, which ends the loop; any non-negative count is written
        // and another read follows.
        char[] buffer = new char[8192];
        for (int i = reader.read(buffer); i >= 0; i = reader.read(buffer))
            stringWriter.write(buffer, 0, i);
        return stringWriter.toString();
    }

    /**
     * Returns a required field value. When the field is overridable and the JSON has fieldName,
     * the value is read from the JSON under fieldName. Otherwise a stored Value is returned as is,
     * a Reference has its key read from the same JSON object, and a null marker throws a
     * missing-value error. For example, a non-overridable Reference to key "w" reads "w" even when
     * fieldName is also present in the JSON.
     */
    public static final Object readValue(JsonField fieldState, ParsingEnvironment parsingEnvironment, String fieldName, JSONObject jsonObject, ValueReader valueReader) {
        Object value;
        // The JSON is consulted under fieldName only when both conditions hold; if either fails,
        // the template's stored state decides.
        if (!fieldState.overridable || !jsonObject.has(fieldName)) {
            if (fieldState instanceof JsonField.Value) {
                value = ((JsonField.Value)fieldState).value;
            } else {
                if (fieldState instanceof JsonField.Reference) {
                    value = valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment);
                } else {
                    throw ParsingErrors.missingValue(fieldName, jsonObject);
                }
            }
        } else {
            value = valueReader.read(fieldName, jsonObject, parsingEnvironment);
        }
        return value;
    }

    /**
     * Applies the readValue rule to the fixed key "colors" and casts the result to ColorValue; a
     * null marker throws a missing-value error that names "colors".
     */
    public static final ColorValue readColors(JsonField fieldState, ParsingEnvironment parsingEnvironment, JSONObject jsonObject, ValueReader valueReader) {
        ColorValue colorValue;
        if (!fieldState.overridable || !jsonObject.has("colors")) {
            if (fieldState instanceof JsonField.Value) {
                colorValue = (ColorValue) ((JsonField.Value)fieldState).value;
            } else {
                if (fieldState instanceof JsonField.Reference) {
                    colorValue = (ColorValue) valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment);
                } else {
                    throw ParsingErrors.missingValue("colors", jsonObject);
                }
            }
        } else {
            colorValue = (ColorValue) valueReader.read("colors", jsonObject, parsingEnvironment);
        }
        return colorValue;
    }

    /**
     * Optional counterpart of readValue, with the same precedence; a null marker yields null
     * instead of an error.
     */
    public static final Object readOptionalValue(JsonField fieldState, ParsingEnvironment parsingEnvironment, String fieldName, JSONObject jsonObject, ValueReader valueReader) {
        Object value;
        // The override check comes first here, but the outcome matches readValue's order: the JSON
        // under fieldName wins only for an overridable field whose key is present.
        if (fieldState.overridable && jsonObject.has(fieldName)) {
            value = valueReader.read(fieldName, jsonObject, parsingEnvironment);
        } else if (fieldState instanceof JsonField.Value) {
            value = ((JsonField.Value)fieldState).value;
        } else if (fieldState instanceof JsonField.Reference) {
            value = valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Resolves one action template against the JSON object. A ParsingException is logged through
     * the environment's logger and turned into null, so callers can skip a failed action instead
     * of aborting.
     */
    public static final Action resolveOrNull(ActionTemplate template, ParsingEnvironment env, JSONObject jsonObject) {
        Action action;
        try {
            action = template.resolve(env, jsonObject);
        } catch (ParsingException parsingException) {
            env.getLogger().logError(parsingException);
            action = null;
        }
        return action;
    }

    /**
     * Reads the "transition_triggers" list with the usual precedence, but a null marker gives null
     * rather than an error. A list that fails the validator is logged as an invalid value and null
     * is returned, so an invalid list and an absent one look the same to the caller.
     */
    public static final List readTransitionTriggers(JsonField fieldState, ParsingEnvironment parsingEnvironment, JSONObject jsonObject, ListValidator listValidator, ValueReader valueReader) {
        List result = null;
        List list;
        if (!fieldState.overridable || !jsonObject.has("transition_triggers")) {
            if (fieldState instanceof JsonField.Value) {
                list = (List)((JsonField.Value)fieldState).value;
            } else if (fieldState instanceof JsonField.Reference) {
                list = (List)valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment);
            } else {
                list = null;
            }
        } else {
            list = (List)valueReader.read("transition_triggers", jsonObject, parsingEnvironment);
        }
        // A missing list skips validation and returns null without logging anything.
        if (list == null)
            return result;
        if (listValidator.isValid(list)) {
            result = list;
        } else {
            parsingEnvironment.getLogger().logError(ParsingErrors.invalidValue(jsonObject, "transition_triggers", list));
        }
        return result;
    }

    /**
     * Reads one optional action. An override in the JSON is read under fieldName. Otherwise a
     * stored Value holds an ActionTemplate resolved through resolveOrNull, so a failure is logged
     * and gives null. A Reference is read from the JSON under its key, and a null marker gives
     * null.
     */
    public static final Action readAction(JsonField fieldState, ParsingEnvironment parsingEnvironment, String fieldName, JSONObject jsonObject, ValueReader valueReader) {
        return !fieldState.overridable || !jsonObject.has(fieldName) ? (fieldState instanceof JsonField.Value ? resolveOrNull((ActionTemplate)((JsonField.Value)fieldState).value, parsingEnvironment, jsonObject) : (fieldState instanceof JsonField.Reference ? (Action)valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment) : null)) : (Action)valueReader.read(fieldName, jsonObject, parsingEnvironment);
    }

    /**
     * Reads an optional action list with the usual precedence and validates it. It returns null at
     * once when no list is found, and logs and returns null when validation fails.
     */
    public static final List readActionList(JsonField fieldState, ParsingEnvironment parsingEnvironment, String fieldName, JSONObject jsonObject, ListValidator listValidator, ValueReader valueReader) {
        List result = null;
        List list;
        if (!fieldState.overridable || !jsonObject.has(fieldName)) {
            // A stored Value holds a list of action templates; each is resolved on its own and
            // failures are dropped after resolveOrNull logs them. For example, three templates
            // where the second fails give a two-element list, which is then validated as a whole.
            if (fieldState instanceof JsonField.Value) {
                JsonField.Value valueField = (JsonField.Value)fieldState;
                List resolved = new ArrayList();
                Iterator iterator = ((Iterable)valueField.value).iterator();
                while (iterator.hasNext()) {
                    Action action = resolveOrNull((ActionTemplate)iterator.next(), parsingEnvironment, jsonObject);
                    if (action == null)
                        continue;
                    resolved.add(action);
                }
                list = resolved;
            } else if (fieldState instanceof JsonField.Reference) {
                list = (List)valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment);
            } else {
                list = null;
            }
        } else {
            list = (List)valueReader.read(fieldName, jsonObject, parsingEnvironment);
        }
        // Null here means no list was found, so validation and logging are both skipped.
        if (list == null)
            return null;
        if (listValidator.isValid(list)) {
            result = list;
        } else {
            parsingEnvironment.getLogger().logError(ParsingErrors.invalidValue(jsonObject, fieldName, list));
        }
        return result;
    }

    /**
     * Required counterpart of readAction. A null marker throws a missing-value error. A template
     * that fails to resolve is rethrown as a resolve-failed error built from fieldName and the
     * ParsingException, instead of being logged and turned into null.
     */
    public static final Action readRequiredAction(JsonField fieldState, ParsingEnvironment parsingEnvironment, String fieldName, JSONObject jsonObject, ValueReader valueReader) {
        Action action;
        if (!fieldState.overridable || !jsonObject.has(fieldName)) {
            if (fieldState instanceof JsonField.Value) {
                ActionTemplate template = (ActionTemplate)((JsonField.Value)fieldState).value;
                try {
                    action = template.resolve(parsingEnvironment, jsonObject);
                } catch (ParsingException parsingException) {
                    throw ParsingErrors.resolveFailed(jsonObject, fieldName, parsingException);
                }
            } else {
                if (fieldState instanceof JsonField.Reference) {
                    action = (Action)valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment);
                } else {
                    throw ParsingErrors.missingValue(fieldName, jsonObject);
                }
            }
        } else {
            action = (Action)valueReader.read(fieldName, jsonObject, parsingEnvironment);
        }
        return action;
    }

    /**
     * Required counterpart of readActionList: a null marker throws a missing-value error, and a
     * list that fails the validator throws an invalid-value error instead of being logged.
     */
    public static final List readRequiredActionList(JsonField fieldState, ParsingEnvironment parsingEnvironment, String fieldName, JSONObject jsonObject, ListValidator listValidator, ValueReader valueReader) {
        List list;
        if (!fieldState.overridable || !jsonObject.has(fieldName)) {
            // Templates that fail are still dropped one by one through resolveOrNull, as in the
            // optional reader, so single failures never throw here. If every template fails, an
            // empty list goes on to the validator.
            if (fieldState instanceof JsonField.Value) {
                JsonField.Value valueField = (JsonField.Value)fieldState;
                List resolved = new ArrayList();
                Iterator iterator = ((Iterable)valueField.value).iterator();
                while (iterator.hasNext()) {
                    Action action = resolveOrNull((ActionTemplate)iterator.next(), parsingEnvironment, jsonObject);
                    if (action == null)
                        continue;
                    resolved.add(action);
                }
                list = resolved;
            } else if (fieldState instanceof JsonField.Reference) {
                list = (List)valueReader.read(((JsonField.Reference)fieldState).reference, jsonObject, parsingEnvironment);
            } else {
                throw ParsingErrors.missingValue(fieldName, jsonObject);
            }
        } else {
            list = (List)valueReader.read(fieldName, jsonObject, parsingEnvironment);
        }
        if (!listValidator.isValid(list)) {
            throw ParsingErrors.invalidValue(jsonObject, fieldName, list);
        }
        return list;
    }

    public static final PackageId createPair(String packageName) {
        // The given package name is paired with the fixed second value "1".
        return new PackageId<>(packageName, "1");
    }

    /**
     * Converts each animation variant into the template variant of the same kind, copying duration
     * and amount from its spec unchanged. Seven variants are covered: Fade, Scale, Slide, Rotate,
     * Blink, Translate and Native; any other subtype throws NoWhenBranchException.
     */
    public static final TemplateAnimation toTemplate(DivAnimation divAnimation) {
        TemplateAnimation templateAnimation;
        if (divAnimation instanceof DivAnimation.Fade) {
            FadeSpec fadeSpec = ((DivAnimation.Fade)divAnimation).value;
            templateAnimation = new TemplateAnimation.Fade(fadeSpec.duration, fadeSpec.amount);
        } else if (divAnimation instanceof DivAnimation.Scale) {
            ScaleSpec scaleSpec = ((DivAnimation.Scale)divAnimation).value;
            templateAnimation = new TemplateAnimation.Scale(scaleSpec.duration, scaleSpec.amount);
        } else if (divAnimation instanceof DivAnimation.Slide) {
            SlideSpec slideSpec = ((DivAnimation.Slide)divAnimation).value;
            templateAnimation = new TemplateAnimation.Slide(slideSpec.duration, slideSpec.amount);
        } else if (divAnimation instanceof DivAnimation.Rotate) {
            RotateSpec rotateSpec = ((DivAnimation.Rotate)divAnimation).value;
            templateAnimation = new TemplateAnimation.Rotate(rotateSpec.duration, rotateSpec.amount);
        } else if (divAnimation instanceof DivAnimation.Blink) {
            BlinkSpec blinkSpec = ((DivAnimation.Blink)divAnimation).value;
            templateAnimation = new TemplateAnimation.Blink(blinkSpec.duration, blinkSpec.amount);
        } else if (divAnimation instanceof DivAnimation.Translate) {
            TranslateSpec translateSpec = ((DivAnimation.Translate)divAnimation).value;
            templateAnimation = new TemplateAnimation.Translate(translateSpec.duration, translateSpec.amount);
        } else {
            if (!(divAnimation instanceof DivAnimation.Native))
                throw new NoWhenBranchException();
            NativeSpec nativeSpec = ((DivAnimation.Native)divAnimation).value;
            templateAnimation = new TemplateAnimation.Native(nativeSpec.duration, nativeSpec.amount);
        }
        return templateAnimation;
    }

    /**
     * Reroutes a work spec through ConstraintTrackingWorker when its constraints require
     * battery-not-low or storage-not-low. The new input keeps the old input's entries and adds the
     * original worker class name under the ConstraintTrackingWorker argument key. The copy then
     * swaps the worker class name for ConstraintTrackingWorker. A spec that needs neither
     * condition is returned unchanged.
     */
    public static final WorkSpecModel wrapWithConstraintTracking(WorkSpecModel workSpec) {
        WorkConstraints constraints = workSpec.constraints;
        String name = ConstraintTrackingWorker.class.getName();
        String workerClassName = workSpec.workerClassName;
        // Comparing against the tracking worker's own name keeps a spec from being wrapped twice,
        // which would replace the stored original class name with the tracker's own.
        if (!Objects.equals(workerClassName, name) && (constraints.requiresBatteryNotLow || constraints.requiresStorageNotLow)) {
            Data.Builder builder = new Data.Builder();
            Data input = workSpec.input;
            builder.putAll(input.a);
            builder.a.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName);
            Data data = new Data(builder.a);
            Data.c(data);
            workSpec = WorkSpecModel.copy(workSpec, null, null, ConstraintTrackingWorker.class.getName(), data, 0, 0L, 0, 1048555);
        }
        return workSpec;
    }

    /**
     * Decides by SDK level whether a spec goes through wrapWithConstraintTracking. On API 23 to 25
     * it always does. On API 22 and below it does only when GcmScheduler can be loaded and some
     * scheduler in the list is an instance of it. On API 26 and above the spec is returned
     * unchanged. For example, SDK 24 wraps, SDK 21 with an empty list does not, and SDK 28 does
     * not.
     */
    public static final WorkSpecModel wrapForSchedulers(List schedulers, WorkSpecModel workSpec) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.M <= sdkInt && sdkInt < Build.VERSION_CODES.O) {
            workSpec = wrapWithConstraintTracking(workSpec);
        } else if (sdkInt <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Older devices only need tracking when a GCM scheduler is in use.
            try {
                // Loading by name lets this run when the GCM class is absent;
                // ClassNotFoundException then means no scheduler can match, and the spec is
                // returned as is.
                Class<?> gcmSchedulerClass = Class.forName("androidx.work.impl.background.gcm.GcmScheduler");
                Iterable iterable = (Iterable) schedulers;
                // An empty collection returns early without creating an iterator; any other
                // iterable goes through the loop below.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return workSpec;
                }
                Iterator iterator = iterable.iterator();
                // The loop returns the spec unchanged once the schedulers run out. It exits to the
                // wrapping step only when a scheduler's class is GcmScheduler or a subclass of it.
                do {
                    if (!iterator.hasNext()) {
                        return workSpec;
                    }
                } while (!gcmSchedulerClass.isAssignableFrom(((WorkScheduler) iterator.next()).getClass()));
            } catch (ClassNotFoundException e) {
                return workSpec;
            }
            workSpec = wrapWithConstraintTracking(workSpec);
        }

        return workSpec;
    }

    // Maps a zero-based ordinal to its one-based constant, falling back to the first one.
    public static int valueForOrdinal(int ordinal) {
        // For example, ordinal 0 matches value 1 at index 0 and ordinal 2 matches value 3. Ordinal
        // 6 or -1 matches no index from 0 to 5, so the loop ends and 1 is returned.
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = values[i];
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            if (index == ordinal) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Returns a new ProvidedObject on each call, so no instance is shared between callers.
     */
    @Override
    public Object create() {
        return new ProvidedObject();
    }

    // Rebuilds list-like elements with their children resolved.
    public List resolve(Element element, TemplateResolver templateResolver) {
        // An element that is not a container, grid, gallery, pager, state or tabs falls through
        // every branch and comes back as passed in, still wrapped in a list.
        Element result = element;
        if (element instanceof Element.Container) {
            ContainerElement container = ((Element.Container)element).value;
            // Children go through resolveAll, which calls back into resolve, so nested list-like
            // elements are rebuilt before this parent's copy is made.
            ArrayList items = resolveAll(container.items, templateResolver);

            Object companion = ContainerElement.Companion;

            List<VisibilityAction> visibilityActions = container.visibilityActions;
            Size width = container.width;

            Accessibility accessibility = container.accessibility;

            ElementAction action = container.action;
            ElementAnimation actionAnimation = container.actionAnimation;

            List<ElementAction> actions = container.actions;
            Expression<HorizontalAlignment> alignmentHorizontal = container.alignmentHorizontal;

            Expression<VerticalAlignment> alignmentVertical = container.alignmentVertical;
            Expression<Double> alpha = container.alpha;
            AspectRatio aspect = container.aspect;

            List<Background> background = container.background;
            Border border = container.border;
            Expression<Long> columnSpan = container.columnSpan;

            Expression<ContentHorizontalAlignment> contentAlignmentHorizontal = container.contentAlignmentHorizontal;
            Expression<ContentVerticalAlignment> contentAlignmentVertical = container.contentAlignmentVertical;

            List<DisappearAction> disappearActions = container.disappearActions;
            List<ElementAction> doubletapActions = container.doubletapActions;

            List<Extension> extensions = container.extensions;
            Focus focus = container.focus;
            Size height = container.height;

            String id = container.id;
            Expression<ContainerElement.LayoutMode> layoutMode = container.layoutMode;
            ContainerElement.Separator lineSeparator = container.lineSeparator;

            List<ElementAction> longtapActions = container.longtapActions;
            EdgeInsets margins = container.margins;
            Expression<ContainerElement.Orientation> orientation = container.orientation;

            EdgeInsets paddings = container.paddings;
            Expression<Long> rowSpan = container.rowSpan;

            List<ElementAction> selectedActions = container.selectedActions;
            ContainerElement.Separator separator = container.separator;

            List<Tooltip> tooltips = container.tooltips;
            Transform transform = container.transform;

            ChangeTransition transitionChange = container.transitionChange;
            AppearanceTransition transitionIn = container.transitionIn;
            AppearanceTransition transitionOut = container.transitionOut;

            List<TransitionTrigger> transitionTriggers = container.transitionTriggers;
            Expression<Visibility> visibility = container.visibility;
            VisibilityAction visibilityAction = container.visibilityAction;

            // Every original field is passed back unchanged except items, so the arguments must
            // follow the constructor's parameter order exactly. Swapping two arguments of the same
            // type, such as margins and paddings, would still compile but would move their values.
            ContainerElement copy = new ContainerElement(accessibility, action, actionAnimation, actions, alignmentHorizontal, alignmentVertical, alpha, aspect, background, border, columnSpan, contentAlignmentHorizontal, contentAlignmentVertical, disappearActions, doubletapActions, extensions, focus,
                    height, id, items, layoutMode, lineSeparator, longtapActions, margins, orientation, paddings, rowSpan, selectedActions, separator, tooltips,
                    transform, transitionChange, transitionIn, transitionOut, transitionTriggers, visibility, visibilityAction, visibilityActions, width);

            result = new Element.Container(copy);
        } else if (element instanceof Element.Grid) {
            GridElement grid = ((Element.Grid)element).value;
            // Grid children are flattened the same way: each child contributes every element of
            // the list resolve returns for it.
            ArrayList items = resolveAll(grid.items, templateResolver);

            Object companion = GridElement.Companion;

            List<VisibilityAction> visibilityActions = grid.visibilityActions;
            Size width = grid.width;

            Accessibility accessibility = grid.accessibility;

            ElementAction action = grid.action;
            ElementAnimation actionAnimation = grid.actionAnimation;
            List<ElementAction> actions = grid.actions;

            Expression<HorizontalAlignment> alignmentHorizontal = grid.alignmentHorizontal;
            Expression<VerticalAlignment> alignmentVertical = grid.alignmentVertical;
            Expression<Double> alpha = grid.alpha;

            List<Background> background = grid.background;
            Border border = grid.border;
            Expression<Long> columnCount = grid.columnCount;

            Expression<Long> columnSpan = grid.columnSpan;
            Expression<HorizontalAlignment> contentAlignmentHorizontal = grid.contentAlignmentHorizontal;
            Expression<VerticalAlignment> contentAlignmentVertical = grid.contentAlignmentVertical;
            List<DisappearAction> disappearActions = grid.disappearActions;

            List<ElementAction> doubletapActions = grid.doubletapActions;
            List<Extension> extensions = grid.extensions;
            Focus focus = grid.focus;
            Size height = grid.height;

            String id = grid.id;
            List<ElementAction> longtapActions = grid.longtapActions;
            EdgeInsets margins = grid.margins;

            EdgeInsets paddings = grid.paddings;
            Expression<Long> rowSpan = grid.rowSpan;
            List<ElementAction> selectedActions = grid.selectedActions;

            List<Tooltip> tooltips = grid.tooltips;
            Transform transform = grid.transform;
            ChangeTransition transitionChange = grid.transitionChange;

            AppearanceTransition transitionIn = grid.transitionIn;
            AppearanceTransition transitionOut = grid.transitionOut;
            List<TransitionTrigger> transitionTriggers = grid.transitionTriggers;

            Expression<Visibility> visibility = grid.visibility;
            VisibilityAction visibilityAction = grid.visibilityAction;
            // As with the container, only items differ from the original; columnCount and the
            // other grid-only fields pass through in constructor order.
            GridElement copy = new GridElement(accessibility, action, actionAnimation, actions, alignmentHorizontal, alignmentVertical, alpha, background, border,
                    columnCount, columnSpan, contentAlignmentHorizontal, contentAlignmentVertical, disappearActions,
                    doubletapActions, extensions, focus, height, id, items, longtapActions, margins, paddings, rowSpan,
                    selectedActions, tooltips, transform, transitionChange, transitionIn, transitionOut, transitionTriggers, visibility, visibilityAction, visibilityActions, width);

            result = new Element.Grid(copy);
        } else if (element instanceof Element.Gallery) {
            GalleryElement gallery = ((Element.Gallery)element).value;
            // Gallery children are resolved and flattened like the container's; the scroll,
            // spacing and default-item settings are carried over unchanged.
            ArrayList items = resolveAll(gallery.items, templateResolver);

            Object companion = GalleryElement.Companion;

            List<VisibilityAction> visibilityActions = gallery.visibilityActions;
            Size width = gallery.width;

            Accessibility accessibility = gallery.accessibility;

            Expression<HorizontalAlignment> alignmentHorizontal = gallery.alignmentHorizontal;
            Expression<VerticalAlignment> alignmentVertical = gallery.alignmentVertical;
            Expression<Double> alpha = gallery.alpha;
            List<Background> background = gallery.background;
            Border border = gallery.border;
            Expression<Long> columnCount = gallery.columnCount;

            Expression<Long> columnSpan = gallery.columnSpan;
            Expression<GalleryElement.CrossContentAlignment> crossContentAlignment = gallery.crossContentAlignment;
            Expression<Long> crossSpacing = gallery.crossSpacing;

            Expression<Long> defaultItem = gallery.defaultItem;
            List<DisappearAction> disappearActions = gallery.disappearActions;
            List<Extension> extensions = gallery.extensions;
            Focus focus = gallery.focus;

            Size height = gallery.height;
            String id = gallery.id;
            Expression<Long> itemSpacing = gallery.itemSpacing;
            EdgeInsets margins = gallery.margins;

            Expression<GalleryElement.Orientation> orientation = gallery.orientation;
            EdgeInsets paddings = gallery.paddings;
            Expression<Boolean> restrictParentScroll = gallery.restrictParentScroll;

            Expression<Long> rowSpan = gallery.rowSpan;
            Expression<GalleryElement.ScrollMode> scrollMode = gallery.scrollMode;
            List<ElementAction> selectedActions = gallery.selectedActions;
            List<Tooltip> tooltips = gallery.tooltips;

            Transform transform = gallery.transform;
            ChangeTransition transitionChange = gallery.transitionChange;
            AppearanceTransition transitionIn = gallery.transitionIn;
            AppearanceTransition transitionOut = gallery.transitionOut;

            List<TransitionTrigger> transitionTriggers = gallery.transitionTriggers;
            Expression<Visibility> visibility = gallery.visibility;
            VisibilityAction visibilityAction = gallery.visibilityAction;
            GalleryElement copy = new GalleryElement(accessibility, alignmentHorizontal, alignmentVertical, alpha, background, border, columnCount,
                    columnSpan, crossContentAlignment, crossSpacing,
                    defaultItem, disappearActions, extensions, focus, height, id,
                    itemSpacing, items, margins, orientation, paddings, restrictParentScroll, rowSpan, scrollMode,
                    selectedActions, tooltips, transform, transitionChange, transitionIn, transitionOut, transitionTriggers, visibility, visibilityAction,
                            visibilityActions, width);

            result = new Element.Gallery(copy);
        } else if (element instanceof Element.Pager) {
            PagerElement pager = ((Element.Pager)element).value;
            // Pager pages go through the same resolution. Here layoutMode and itemSpacing are
            // plain values rather than expressions, and they pass through as they are.
            ArrayList items = resolveAll(pager.items, templateResolver);

            Object companion = PagerElement.Companion;

            List<VisibilityAction> visibilityActions = pager.visibilityActions;
            Size width = pager.width;

            Accessibility accessibility = pager.accessibility;

            Expression<HorizontalAlignment> alignmentHorizontal = pager.alignmentHorizontal;
            Expression<VerticalAlignment> alignmentVertical = pager.alignmentVertical;
            Expression<Double> alpha = pager.alpha;
            List<Background> background = pager.background;
            Border border = pager.border;
            Expression<Long> columnSpan = pager.columnSpan;

            Expression<Long> defaultItem = pager.defaultItem;
            List<DisappearAction> disappearActions = pager.disappearActions;
            List<Extension> extensions = pager.extensions;
            Focus focus = pager.focus;

            Size height = pager.height;
            String id = pager.id;
            FixedSize itemSpacing = pager.itemSpacing;
            PagerLayoutMode layoutMode = pager.layoutMode;

            EdgeInsets margins = pager.margins;
            Expression<PagerElement.Orientation> orientation = pager.orientation;
            EdgeInsets paddings = pager.paddings;

            Expression<Boolean> restrictParentScroll = pager.restrictParentScroll;
            Expression<Long> rowSpan = pager.rowSpan;
            List<ElementAction> selectedActions = pager.selectedActions;
            List<Tooltip> tooltips = pager.tooltips;

            Transform transform = pager.transform;
            ChangeTransition transitionChange = pager.transitionChange;
            AppearanceTransition transitionIn = pager.transitionIn;
            AppearanceTransition transitionOut = pager.transitionOut;

            List<TransitionTrigger> transitionTriggers = pager.transitionTriggers;
            Expression<Visibility> visibility = pager.visibility;
            VisibilityAction visibilityAction = pager.visibilityAction;
            PagerElement copy = new PagerElement(accessibility, alignmentHorizontal, alignmentVertical, alpha, background, border, columnSpan,
                    defaultItem, disappearActions, extensions,
                    focus, height, id, itemSpacing, items, layoutMode,
                    margins, orientation, paddings, restrictParentScroll,
                    rowSpan, selectedActions, tooltips, transform, transitionChange, transitionIn, transitionOut, transitionTriggers, visibility, visibilityAction, visibilityActions, width);

            result = new Element.Pager(copy);
        } else if (element instanceof Element.State) {
            // A state element has no items list; instead, each entry's div is resolved separately
            // and the entry is rebuilt around the result, in the original order.
            StateElement state = ((Element.State)element).value;
            List<StateElement.StateEntry> states = state.states;
            ArrayList resolvedStates = new ArrayList<>();

            for (StateElement.StateEntry entry : states) {
                Element div = entry.div;
                List resolved;
                // An entry without a div is added back unchanged.
                if (div == null) {
                    resolved = null;
                } else {
                    resolved = resolve(div, templateResolver);
                }
                // The entry is replaced only when resolution yields exactly one element, because
                // an entry holds a single div. Otherwise the original entry, with its div as it
                // was, is kept.
                if (resolved != null && resolved.size() == 1) {
                    Object entryCompanion = StateElement.StateEntry.Companion;

                    Element resolvedElement = (Element) resolved.get(0);
                    String stateId = entry.stateId;
                    List<ElementAction> swipeOutActions = entry.swipeOutActions;
                    ElementAnimation animationIn = entry.animationIn;
                    ElementAnimation animationOut = entry.animationOut;
                    // The rebuilt entry keeps its stateId, swipe-out actions and in and out
                    // animations; only the div changes.
                    entry = new StateElement.StateEntry(animationIn, animationOut, resolvedElement, stateId, swipeOutActions);
                }
                resolvedStates.add(entry);
            }

            Object companion = StateElement.Companion;

            List<VisibilityAction> visibilityActions = state.visibilityActions;
            Size width = state.width;

            Accessibility accessibility = state.accessibility;

            Expression<HorizontalAlignment> alignmentHorizontal = state.alignmentHorizontal;
            Expression<VerticalAlignment> alignmentVertical = state.alignmentVertical;
            Expression<Double> alpha = state.alpha;
            List<Background> background = state.background;
            Border border = state.border;
            Expression<Long> columnSpan = state.columnSpan;

            Expression<String> defaultStateId = state.defaultStateId;
            List<DisappearAction> disappearActions = state.disappearActions;
            String divId = state.divId;
            List<Extension> extensions = state.extensions;

            Focus focus = state.focus;
            Size height = state.height;
            String id = state.id;
            EdgeInsets margins = state.margins;

            EdgeInsets paddings = state.paddings;
            Expression<Long> rowSpan = state.rowSpan;
            List<ElementAction> selectedActions = state.selectedActions;
            List<Tooltip> tooltips = state.tooltips;

            Transform transform = state.transform;
            Expression<TransitionSelector> transitionAnimationSelector = state.transitionAnimationSelector;
            ChangeTransition transitionChange = state.transitionChange;
            AppearanceTransition transitionIn = state.transitionIn;

            AppearanceTransition transitionOut = state.transitionOut;
            List<TransitionTrigger> transitionTriggers = state.transitionTriggers;
            Expression<Visibility> visibility = state.visibility;
            VisibilityAction visibilityAction = state.visibilityAction;
            // resolvedStates takes the place of the original states list; defaultStateId, divId
            // and all other state fields are copied unchanged.
            StateElement copy = new StateElement(accessibility, alignmentHorizontal, alignmentVertical, alpha, background, border, columnSpan, defaultStateId, disappearActions,
                    divId, extensions, focus, height, id, margins,
                    paddings, rowSpan, selectedActions, resolvedStates, tooltips,
                    transform, transitionAnimationSelector, transitionChange, transitionIn, transitionOut, transitionTriggers, visibility,
                    visibilityAction, visibilityActions, width);

            result = new Element.State(copy);
        } else if (element instanceof Element.Tabs) {
            Element.Tabs tabsElement = (Element.Tabs)element;
            // Tab items are collected into a new list in their original order, with one output
            // item for each input item.
            ArrayList items = new ArrayList<>();
            TabsElement tabs = tabsElement.value;

            for (TabsElement.Item item : tabs.items) {
                // The item is rebuilt with the single resolved element, keeping its title and
                // title click action. When the result is not exactly one element, the original
                // item is added instead.
                List resolved = resolve(item.div, templateResolver);
                if (resolved.size() == 1) {
                    Object itemCompanion = TabsElement.Item.Companion;

                    Element resolvedElement = (Element) resolved.get(0);
                    Expression<String> title = item.title;
                    ElementAction titleClickAction = item.titleClickAction;
                    items.add(new TabsElement.Item(resolvedElement, title, titleClickAction));
                    continue;
                }
                items.add(item);
            }

            Object companion = TabsElement.Companion;

            List<VisibilityAction> visibilityActions = tabs.visibilityActions;
            Size width = tabs.width;

            Accessibility accessibility = tabs.accessibility;

            Expression<HorizontalAlignment> alignmentHorizontal = tabs.alignmentHorizontal;
            Expression<VerticalAlignment> alignmentVertical = tabs.alignmentVertical;
            Expression<Double> alpha = tabs.alpha;
            List<Background> background = tabs.background;
            Border border = tabs.border;
            Expression<Long> columnSpan = tabs.columnSpan;

            List<DisappearAction> disappearActions = tabs.disappearActions;
            Expression<Boolean> dynamicHeight = tabs.dynamicHeight;
            List<Extension> extensions = tabs.extensions;
            Focus focus = tabs.focus;

            Expression<Boolean> hasSeparator = tabs.hasSeparator;
            Size height = tabs.height;
            String id = tabs.id;
            EdgeInsets margins = tabs.margins;

            EdgeInsets paddings = tabs.paddings;
            Expression<Boolean> restrictParentScroll = tabs.restrictParentScroll;
            Expression<Long> rowSpan = tabs.rowSpan;
            List<ElementAction> selectedActions = tabs.selectedActions;

            Expression<Long> selectedTab = tabs.selectedTab;
            Expression<Integer> separatorColor = tabs.separatorColor;
            EdgeInsets separatorPaddings = tabs.separatorPaddings;
            Expression<Boolean> switchTabsByContentSwipeEnabled = tabs.switchTabsByContentSwipeEnabled;

            TabsElement.TitleStyle tabTitleStyle = tabs.tabTitleStyle;
            EdgeInsets titlePaddings = tabs.titlePaddings;
            List<Tooltip> tooltips = tabs.tooltips;
            Transform transform = tabs.transform;

            ChangeTransition transitionChange = tabs.transitionChange;
            AppearanceTransition transitionIn = tabs.transitionIn;
            AppearanceTransition transitionOut = tabs.transitionOut;
            List<TransitionTrigger> transitionTriggers = tabs.transitionTriggers;

            Expression<Visibility> visibility = tabs.visibility;
            VisibilityAction visibilityAction = tabs.visibilityAction;
            // Only items is new here; the tab title style, separator settings and selectedTab pass
            // through in constructor order.
            TabsElement copy = new TabsElement(accessibility, alignmentHorizontal, alignmentVertical, alpha, background, border, columnSpan,
                    disappearActions, dynamicHeight, extensions, focus,
                    hasSeparator, height, id, items, margins, paddings,
                    restrictParentScroll, rowSpan, selectedActions, selectedTab,
                    separatorColor, separatorPaddings, switchTabsByContentSwipeEnabled, tabTitleStyle, titlePaddings, tooltips,
                    transform, transitionChange, transitionIn, transitionOut, transitionTriggers, visibility, visibilityAction, visibilityActions, width);

            result = new Element.Tabs(copy);
        }
        // Each path ends in Lists.listOf, so resolveAll can concatenate results from every child
        // whatever its kind.
        return Lists.listOf(result);
    }

    /**
     * Resolves each child in order and appends every element of its result to one new list, so the
     * output follows the input order. For example, children A and B whose results are [A'] and
     * [B'] give [A', B'], and an empty input gives an empty list.
     */
    public ArrayList resolveAll(List list, TemplateResolver templateResolver) {
        ArrayList resolved = new ArrayList();
        Iterator iterator = ((Iterable) list).iterator();
        while (iterator.hasNext()) {
            Element child = (Element) iterator.next();
            resolved.addAll((Collection) this.resolve(child, templateResolver));
        }
        return resolved;
    }
}
