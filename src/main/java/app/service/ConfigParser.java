/*
 * Reads the MRGService.xml asset into public option fields and a bundle of per-SDK attribute
 * bundles. load opens the asset and hands it to parse, which expects a MRGService root whose first
 * child is Options and whose next child is ExternalSDK. parseOptions fills the fields, then
 * parseExternalSdk rebuilds externalSdkBundle. toBundle exports the option fields, so it reflects
 * the file only after load has run; before that it carries the field defaults.
 */
package app.service;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import ru.pelraro.mrgservice.MRGSLog;

/**
 * Loading MRGService.xml
 */
public class ConfigParser
{
    public static final String TAG = "x";

    public boolean debugEnabled = false;
    public boolean testDevice = false;
    public boolean crashReportsEnabled = false;
    public boolean localPushEnabled = false;
    public boolean locationsEnabled = false;
    public String pushNotifications = null;
    public String pushIcon = null;
    public String pushLargeIcon = null;
    /**
     * Starts as google and keeps that value unless the file has a billing element.
     */
    public String billingProvider = "google";
    public String utmSource = null;
    /**
     * Filled by parseExternalSdk with one entry per child of ExternalSDK, keyed by element name,
     * each entry holding that element's attributes as strings.
     */
    public Bundle externalSdkBundle = new Bundle();


    /**
     * Returns false when the asset cannot be opened or parser setup fails. Errors during the
     * element walk are caught and logged inside parse, so load still returns true for a file that
     * breaks partway through.
     */
    public boolean load(Context context)
    {
        try
        {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open("MRGService.xml");

            return this.parse(is);
        }
        catch (XmlPullParserException e)
        {
            MRGSLog.error(TAG + " MRGService.xml can not parse file - " + e.getMessage());
        }
        catch (IOException e)
        {
            // A missing or unreadable asset is logged at debug level, unlike the other failures.
            MRGSLog.d(TAG + " MRGService.xml can not read file - " + e.getMessage());
        }
        catch (Throwable t)
        {
            MRGSLog.error(TAG + " MRGService.xml other error - " + t.getMessage());
        }

        return false;
    }


    /**
     * Booleans are always written. Strings are written only when non-null, so on a fresh object an
     * option missing from the file is also missing from the bundle. billing is present by default
     * because the field starts as google. externalSdkBundle is not included.
     */
    public Bundle toBundle()
    {
        Bundle bundle = new Bundle();

        bundle.putBoolean("debug", this.debugEnabled);
        bundle.putBoolean("locations", this.locationsEnabled);
        bundle.putBoolean("testDevice", this.testDevice);
        bundle.putBoolean("crashReports", this.crashReportsEnabled);
        bundle.putBoolean("localPushNotifications", this.localPushEnabled);

        if (this.pushIcon != null)
            bundle.putString("pushIcon", this.pushIcon);

        if (this.pushLargeIcon != null)
            bundle.putString("pushLargeIcon", this.pushLargeIcon);

        if (this.billingProvider != null)
            bundle.putString("billing", this.billingProvider);

        if (this.pushNotifications != null)
            bundle.putString("pushNotifications", this.pushNotifications);

        if (this.utmSource != null)
            bundle.putString("utmSource", this.utmSource);

        return bundle;
    }


    /**
     * Example input: <MRGService><Options>…</Options><ExternalSDK>…</ExternalSDK></MRGService>. If
     * ExternalSDK is missing, parseExternalSdk's require throws and the catch below logs it, but
     * the options already read stay set. Returns true once the input is set; failures before that
     * propagate to load.
     */
    public final boolean parse(InputStream in) throws XmlPullParserException, IOException
    {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Because require is given a null namespace, elements match by local name whatever
        // namespace they carry.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new InputStreamReader(in));
        try
        {
            // The first nextTag skips leading whitespace to the root start tag. The second lands
            // on the root's first child, which parseOptions requires to be Options.
            xpp.nextTag();
            xpp.require(XmlPullParser.START_TAG, null, "MRGService");
            xpp.nextTag();

            parseOptions(xpp);
            parseExternalSdk(xpp);
        }
        catch (Exception e)
        {
            MRGSLog.error(e);
        }
        finally
        {
            // The stream is closed here even when parsing fails, so callers must not reuse it.
            in.close();
        }

        return true;
    }


    /**
     * Precondition: the parser is on <Options>. On return it is on the start tag of the next
     * sibling, which parseExternalSdk expects to be ExternalSDK.
     */
    public final void parseOptions(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        parser.require(XmlPullParser.START_TAG, null, "Options");

        // Each handler consumes its element through its own end tag, so the first END_TAG reached
        // here is </Options>. Whitespace text between children is passed over by the check below.
        while (parser.next() != XmlPullParser.END_TAG && !"Options".equals(parser.getName()) && parser.getEventType() != XmlPullParser.END_DOCUMENT)
        {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;

            switch (parser.getName())
            {
                case "debug":

                    this.debugEnabled = this.readBoolean(parser, "debug");

                    break;

                case "locations":

                    this.locationsEnabled = this.readBoolean(parser, "locations");

                    break;

                case "testDevice":

                    this.testDevice = this.readBoolean(parser, "testDevice");

                    break;

                case "crashReports":

                    this.crashReportsEnabled = this.readBoolean(parser, "crashReports");

                    break;

                case "localPushNotifications":

                    this.localPushEnabled = this.readBoolean(parser, "localPushNotifications");

                    break;

                case "pushIcon":

                    this.pushIcon = this.readString(parser, "pushIcon");

                    break;

                case "pushLargeIcon":

                    this.pushLargeIcon = this.readString(parser, "pushLargeIcon");

                    break;

                case "billing":

                    this.billingProvider = this.readString(parser, "billing");

                    break;

                case "pushNotifications":

                    this.pushNotifications = this.readString(parser, "pushNotifications");

                    break;

                case "utmSource":

                    this.utmSource = this.readString(parser, "utmSource");

                    break;

                // An unknown element is read and logged instead of failing. Like known elements,
                // it must hold only text: a nested child makes the END_TAG check throw, which
                // stops parsing.
                default:

                    String name = parser.getName();

                    parser.require(XmlPullParser.START_TAG, null, name);
                    String value = this.readText(parser);
                    parser.require(XmlPullParser.END_TAG, null, name);

                    // The parser now sits on the element's end tag, so getName still returns the
                    // unknown element's name.
                    MRGSLog.error(TAG + " MRGService.xml, skip unknown param - " + parser.getName() + ": " + value.trim());
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Options");
        // Advances past whitespace to the next sibling's start tag, where parseExternalSdk's
        // require check runs.
        parser.nextTag();
    }


    /**
     * Each child must be an empty element carrying attributes. For example, <X a=" 1 "/> becomes
     * entry X holding {a: "1"}, with names and values trimmed. A repeated element name replaces
     * the earlier entry, and text inside a child makes the END_TAG check throw. The parser is left
     * on </ExternalSDK>, and nothing after it is read.
     */
    public final void parseExternalSdk(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        parser.require(XmlPullParser.START_TAG, null, "ExternalSDK");
        // Cleared first so that loading again does not keep entries from an earlier file.
        this.externalSdkBundle.clear();

        while (parser.next() != XmlPullParser.END_TAG && !"ExternalSDK".equals(parser.getName()) && parser.getEventType() != XmlPullParser.END_DOCUMENT)
        {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;

            Bundle sdkBundle = new Bundle();
            String sdkBundleKey = parser.getName();
            String sdkName = parser.getName();

            parser.require(XmlPullParser.START_TAG, null, sdkName);

            for (int i = 0; i < parser.getAttributeCount(); i++)
            {
                String attributeName = parser.getAttributeName(i);
                String attributeValue = parser.getAttributeValue(i);

                sdkBundle.putString(attributeName.trim(), attributeValue.trim());
            }

            // nextTag skips whitespace inside the element and must reach its end tag. For <X/>,
            // the parser reports an end tag right after the start tag.
            parser.nextTag();
            parser.require(XmlPullParser.END_TAG, null, sdkName);

            this.externalSdkBundle.putBundle(sdkBundleKey, sdkBundle);
        }

        parser.require(XmlPullParser.END_TAG, null, "ExternalSDK");
    }


    /**
     * Matches the exact text true, case-sensitive and untrimmed. <debug>true</debug> gives true;
     * <debug> true </debug>, TRUE or an empty element give false.
     */
    public final boolean readBoolean(XmlPullParser parser, String name) throws XmlPullParserException, IOException
    {
        parser.require(XmlPullParser.START_TAG, null, name);
        String value = this.readText(parser);
        parser.require(XmlPullParser.END_TAG, null, name);

        return value.equals(Boolean.TRUE.toString());
    }


    /**
     * An empty element yields the empty string rather than null, so the field is overwritten
     * instead of keeping its previous value.
     */
    public final String readString(XmlPullParser parser, String name) throws XmlPullParserException, IOException
    {
        parser.require(XmlPullParser.START_TAG, null, name);
        String value = this.readText(parser);
        parser.require(XmlPullParser.END_TAG, null, name);

        return value.trim();
    }


    /**
     * Returns the element's text and leaves the parser on its end tag. For an empty element,
     * next() already returns END_TAG, so nothing advances and the empty string is returned. If the
     * first event inside is a child start tag, the parser stays there and the caller's END_TAG
     * check throws.
     */
    public final String readText(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        String result = "";

        if (parser.next() == XmlPullParser.TEXT)
        {
            result = parser.getText();
            parser.nextTag();
        }

        return result;
    }
}
