/*
 * Binds the views of the notification_details_bottomsheet layout to typed fields: a ScrollView
 * root, a title TextView, an OK Button and nine rows. Both inflate overloads inflate the layout
 * and give its root to bind. bind looks up twenty-seven child views by ID one after another and
 * stops at the first one not found, throwing a NullPointerException that names it. Each row has a
 * TextView for its value and a LinearLayout container. Seven rows also have a plain View divider;
 * the message and providerCode rows have none. All fields are final, so the references stay fixed
 * after construction.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class NotificationDetailsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView actionName;

  /**
   * Divider fields are typed as plain View, so bind stores whatever view carries the ID without a
   * cast.
   */
  @NonNull
  public final View actionNameDivider;

  /**
   * Row containers are LinearLayouts and bind casts each one, so a row declared as another layout
   * type throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout actionNameRow;

  /**
   * Typed as Button, so any Button subclass declared in the layout still passes the cast in bind.
   */
  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final View clientNameDivider;

  @NonNull
  public final LinearLayout clientNameRow;

  @NonNull
  public final TextView formId;

  @NonNull
  public final LinearLayout formIdRow;

  @NonNull
  public final View formIdRowDivider;

  @NonNull
  public final TextView generatedBy;

  @NonNull
  public final LinearLayout generatedByRow;

  @NonNull
  public final View generatedByRowDivider;

  /**
   * message and providerCode have row fields but no divider fields, unlike the other rows.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageRow;

  @NonNull
  public final TextView moduleName;

  @NonNull
  public final View moduleNameDivider;

  @NonNull
  public final LinearLayout moduleNameRow;

  @NonNull
  public final TextView notificationLevel;

  @NonNull
  public final LinearLayout notificationLevelRow;

  @NonNull
  public final View notificationLevelRowDivider;

  @NonNull
  public final TextView providerCode;

  @NonNull
  public final LinearLayout providerCodeRow;

  /**
   * textViewTitle is the one TextView here without a matching row container field.
   */
  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView types;

  @NonNull
  public final LinearLayout typesRow;

  @NonNull
  public final View typesRowDivider;

  /**
   * The constructor is private, so instances come only from bind. Many parameters share a type, so
   * the call in bind must match this order position by position.
   */
  private NotificationDetailsBottomsheetBinding(@NonNull ScrollView rootView,
      @NonNull TextView actionName, @NonNull View actionNameDivider,
      @NonNull LinearLayout actionNameRow, @NonNull Button buttonOk, @NonNull TextView clientName,
      @NonNull View clientNameDivider, @NonNull LinearLayout clientNameRow,
      @NonNull TextView formId, @NonNull LinearLayout formIdRow, @NonNull View formIdRowDivider,
      @NonNull TextView generatedBy, @NonNull LinearLayout generatedByRow,
      @NonNull View generatedByRowDivider, @NonNull TextView message,
      @NonNull LinearLayout messageRow, @NonNull TextView moduleName,
      @NonNull View moduleNameDivider, @NonNull LinearLayout moduleNameRow,
      @NonNull TextView notificationLevel, @NonNull LinearLayout notificationLevelRow,
      @NonNull View notificationLevelRowDivider, @NonNull TextView providerCode,
      @NonNull LinearLayout providerCodeRow, @NonNull TextView textViewTitle,
      @NonNull TextView types, @NonNull LinearLayout typesRow, @NonNull View typesRowDivider) {
    this.rootView = rootView;
    this.actionName = actionName;
    this.actionNameDivider = actionNameDivider;
    this.actionNameRow = actionNameRow;
    this.buttonOk = buttonOk;
    this.clientName = clientName;
    this.clientNameDivider = clientNameDivider;
    this.clientNameRow = clientNameRow;
    this.formId = formId;
    this.formIdRow = formIdRow;
    this.formIdRowDivider = formIdRowDivider;
    this.generatedBy = generatedBy;
    this.generatedByRow = generatedByRow;
    this.generatedByRowDivider = generatedByRowDivider;
    this.message = message;
    this.messageRow = messageRow;
    this.moduleName = moduleName;
    this.moduleNameDivider = moduleNameDivider;
    this.moduleNameRow = moduleNameRow;
    this.notificationLevel = notificationLevel;
    this.notificationLevelRow = notificationLevelRow;
    this.notificationLevelRowDivider = notificationLevelRowDivider;
    this.providerCode = providerCode;
    this.providerCodeRow = providerCodeRow;
    this.textViewTitle = textViewTitle;
    this.types = types;
    this.typesRow = typesRow;
    this.typesRowDivider = typesRowDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDetailsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDetailsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ScrollView root rather than the parent. Attaching happens
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_details_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailsBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when one breaks out of this block, id names the view that was
    // absent. For example, if formId and message were both missing, id would hold R.id.formId
    // because that lookup comes first, and only it would be reported.
    missingId: {
      id = R.id.action_name;
      TextView actionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.actionNameDivider;
      // No cast here: the divider is kept as whatever View carries this ID.
      View actionNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionNameDivider == null) {
        break missingId;
      }

      id = R.id.actionNameRow;
      LinearLayout actionNameRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionNameRow == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      // Cast to Button. A view of an unrelated type with this ID throws ClassCastException here
      // instead of reaching the null check.
      Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.clientNameDivider;
      View clientNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (clientNameDivider == null) {
        break missingId;
      }

      id = R.id.clientNameRow;
      LinearLayout clientNameRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientNameRow == null) {
        break missingId;
      }

      id = R.id.formId;
      TextView formId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formId == null) {
        break missingId;
      }

      id = R.id.formIdRow;
      LinearLayout formIdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formIdRow == null) {
        break missingId;
      }

      id = R.id.formIdRowDivider;
      View formIdRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (formIdRowDivider == null) {
        break missingId;
      }

      id = R.id.generated_by;
      TextView generatedBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (generatedBy == null) {
        break missingId;
      }

      id = R.id.generatedByRow;
      LinearLayout generatedByRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (generatedByRow == null) {
        break missingId;
      }

      id = R.id.generatedByRowDivider;
      View generatedByRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (generatedByRowDivider == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The message row has no divider lookup, so the search moves straight on to the module row.
      id = R.id.messageRow;
      LinearLayout messageRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageRow == null) {
        break missingId;
      }

      id = R.id.module_name;
      TextView moduleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      id = R.id.moduleNameDivider;
      View moduleNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNameDivider == null) {
        break missingId;
      }

      id = R.id.moduleNameRow;
      LinearLayout moduleNameRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moduleNameRow == null) {
        break missingId;
      }

      id = R.id.notificationLevel;
      TextView notificationLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationLevel == null) {
        break missingId;
      }

      id = R.id.notificationLevelRow;
      LinearLayout notificationLevelRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationLevelRow == null) {
        break missingId;
      }

      id = R.id.notificationLevelRowDivider;
      View notificationLevelRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationLevelRowDivider == null) {
        break missingId;
      }

      id = R.id.provider_code;
      TextView providerCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (providerCode == null) {
        break missingId;
      }

      // The providerCode row is likewise followed by no divider lookup.
      id = R.id.providerCodeRow;
      LinearLayout providerCodeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (providerCodeRow == null) {
        break missingId;
      }

      // The title is looked up by ID like the rows. The root itself is never looked up and is only
      // cast when the binding is built.
      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.types;
      TextView types = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      id = R.id.typesRow;
      LinearLayout typesRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typesRow == null) {
        break missingId;
      }

      id = R.id.typesRowDivider;
      View typesRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (typesRowDivider == null) {
        break missingId;
      }

      // This is reached only when all twenty-seven lookups succeeded. The root is cast to
      // ScrollView here and throws ClassCastException if the layout root is of another type.
      return new NotificationDetailsBottomsheetBinding((ScrollView) rootView, actionName,
          actionNameDivider, actionNameRow, buttonOk, clientName, clientNameDivider, clientNameRow,
          formId, formIdRow, formIdRowDivider, generatedBy, generatedByRow, generatedByRowDivider,
          message, messageRow, moduleName, moduleNameDivider, moduleNameRow, notificationLevel,
          notificationLevelRow, notificationLevelRowDivider, providerCode, providerCodeRow,
          textViewTitle, types, typesRow, typesRowDivider);
    }
    // getResourceName turns the failing int ID into its full package:type/name form so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
