/*
 * Answers the page's open-contacts request in two steps. handle asks for the contacts read
 * permission, and the granted path opens the picker. onActivityResult later receives the picker's
 * answer. read turns the picked contact URI into the reply by querying the contact's id and
 * display name, then its first phone row. Both steps work through the fragment's current activity,
 * and replies go out on the inherited bridge.
 */
package sdk.vk.superapp.browser.internal.commands;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.my.mygamesapp.R;
import com.vk.permission.PermissionHelper;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.commands.ContactsDeniedCallback;
import com.vk.superapp.browser.internal.commands.RequestContactsAction;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.bridge.handlers2.BaseBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OPEN_CONTACTS: with the contacts permission (RequestContactsAction; refused, ContactsDeniedCallback
 * answers USER_DENIED) the system's contact picker opens from the page's fragment (request 21);
 * the picked contact answers {"phone", "first_name", "last_name"}, no pick USER_DENIED.
 */
public final class ContactsHandler extends BaseBridgeHandler {
    /** Request code of the contact picker (ContactsPickAction). */
    public static final int REQUEST_CODE = 21;
    public final Fragment fragment;

    public ContactsHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(String s) {
        Activity activity = fragment.getActivity();
        // Without an activity neither the permission dialog nor the picker can be shown, so the
        // page gets UNKNOWN_ERROR at once.
        if (activity == null) {
            if (bridge != null) {
                bridge.sendError(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.UNKNOWN_ERROR);
            }
            return;
        }
        PermissionHelper.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                R.string.vk_permissions_contacts, R.string.vk_permissions_contacts,
                new RequestContactsAction(this), new ContactsDeniedCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) throws JSONException {
        // Results with other request codes are ignored. With no bridge there is nobody to answer,
        // so the result is also ignored.
        if (requestCode != REQUEST_CODE || bridge == null) {
            return;
        }
        Uri contact = data == null ? null : data.getData();
        // A cancelled picker, a missing intent or URI, or an unreadable contact all end as null
        // and so as USER_DENIED.
        JSONObject picked = resultCode == Activity.RESULT_OK && contact != null ? read(contact) : null;
        if (picked == null) {
            bridge.sendError(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.USER_DENIED);
        } else {
            bridge.sendSuccessEvent(JsApiMethodType.OPEN_CONTACTS, picked, null);
        }
    }

    /** The contact's name and first phone number; null when it can't be read. */
    private JSONObject read(Uri contact) throws JSONException {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return null;
        }
        String id = null;
        String name = null;
        // First query: the picked URI's row gives the contact id and display name. An empty or
        // null cursor leaves id null.
        try (Cursor c = activity.getContentResolver().query(contact,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                id = c.getString(0);
                name = c.getString(1);
            }
        }
        if (id == null) {
            return null;
        }
        String phone = "";
        // Second query: the phone rows matching that contact id. Only the first row is used, and
        // with no row the phone stays empty.
        try (Cursor c = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null)) {
            if (c != null && c.moveToFirst()) {
                phone = c.getString(0);
            }
        }
        // The display name is split at its first space: "Ann Lee Smith" gives first "Ann" and last
        // "Lee Smith". A name with no space, or one starting with a space, stays whole in
        // first_name.
        String first = name == null ? "" : name;
        String last = "";
        int space = first.indexOf(' ');
        if (space > 0) {
            last = first.substring(space + 1);
            first = first.substring(0, space);
        }
        return new JSONObject().put("phone", phone).put("first_name", first).put("last_name", last);
    }
}
