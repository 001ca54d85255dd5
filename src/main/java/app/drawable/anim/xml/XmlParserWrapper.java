/*
 * Implements XmlResourceParser by passing each call straight to the parser given at construction,
 * returning its result and letting its exceptions through unchanged. The wrapper keeps no state of
 * its own, so the parser's position is shared. Advancing through the wrapper also advances the
 * wrapped parser, and the reverse. Attribute lookup, event stepping and closing all come from the
 * wrapped parser.
 */
package app.drawable.anim.xml;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParserException;

public final class XmlParserWrapper implements XmlResourceParser {
    public final XmlResourceParser parser;
    
    public XmlParserWrapper(final XmlResourceParser parser) {
        // A null parser is rejected here, so later calls can use the field without checks.
        Intrinsics.checkNotNullParameter(parser, "parser");
        this.parser = parser;
    }
    
    /**
     * Closing ends the wrapped parser too, so calls through the original parser are no longer
     * valid afterwards either.
     */
    public void close() {
        this.parser.close();
    }
    
    public void defineEntityReplacementText(final String s, final String s2) throws XmlPullParserException {
        this.parser.defineEntityReplacementText(s, s2);
    }
    
    /**
     * Index-based attribute getters read the attribute at position n of the current start tag,
     * from 0 to getAttributeCount() minus one, and return the given default when it is not found.
     */
    public boolean getAttributeBooleanValue(final int n, final boolean b) {
        return this.parser.getAttributeBooleanValue(n, b);
    }
    
    /**
     * Name-based overloads take a namespace and an attribute name; the default comes back when the
     * current tag has no such attribute.
     */
    public boolean getAttributeBooleanValue(final String s, final String s2, final boolean b) {
        return this.parser.getAttributeBooleanValue(s, s2, b);
    }
    
    public int getAttributeCount() {
        return this.parser.getAttributeCount();
    }
    
    public float getAttributeFloatValue(final int n, final float n2) {
        return this.parser.getAttributeFloatValue(n, n2);
    }
    
    public float getAttributeFloatValue(final String s, final String s2, final float n) {
        return this.parser.getAttributeFloatValue(s, s2, n);
    }
    
    public int getAttributeIntValue(final int n, final int n2) {
        return this.parser.getAttributeIntValue(n, n2);
    }
    
    public int getAttributeIntValue(final String s, final String s2, final int n) {
        return this.parser.getAttributeIntValue(s, s2, n);
    }
    
    /**
     * List lookups return the index of the attribute's value within the given string array, or the
     * default when it is not found.
     */
    public int getAttributeListValue(final int n, final String[] array, final int n2) {
        return this.parser.getAttributeListValue(n, array, n2);
    }
    
    public int getAttributeListValue(final String s, final String s2, final String[] array, final int n) {
        return this.parser.getAttributeListValue(s, s2, array, n);
    }
    
    public String getAttributeName(final int n) {
        return this.parser.getAttributeName(n);
    }
    
    /**
     * Returns the resource identifier bound to the attribute's name, or 0 when none is bound.
     */
    public int getAttributeNameResource(final int n) {
        return this.parser.getAttributeNameResource(n);
    }
    
    public String getAttributeNamespace(final int n) {
        return this.parser.getAttributeNamespace(n);
    }
    
    public String getAttributePrefix(final int n) {
        return this.parser.getAttributePrefix(n);
    }
    
    /**
     * Resource getters return the attribute's value as a resource identifier, or the default when
     * it is not found.
     */
    public int getAttributeResourceValue(final int n, final int n2) {
        return this.parser.getAttributeResourceValue(n, n2);
    }
    
    public int getAttributeResourceValue(final String s, final String s2, final int n) {
        return this.parser.getAttributeResourceValue(s, s2, n);
    }
    
    public String getAttributeType(final int n) {
        return this.parser.getAttributeType(n);
    }
    
    /**
     * Unsigned variants read the value as an unsigned integer, accepting the 0x and # hex forms.
     */
    public int getAttributeUnsignedIntValue(final int n, final int n2) {
        return this.parser.getAttributeUnsignedIntValue(n, n2);
    }
    
    public int getAttributeUnsignedIntValue(final String s, final String s2, final int n) {
        return this.parser.getAttributeUnsignedIntValue(s, s2, n);
    }
    
    public String getAttributeValue(final int n) {
        return this.parser.getAttributeValue(n);
    }
    
    @Override
    public String getAttributeValue(final String s, final String s2) {
        return this.parser.getAttributeValue(s, s2);
    }
    
    /**
     * The class, id and style getters read the attributes of those names on the current tag;
     * getStyleAttribute returns a resource identifier, 0 when there is none.
     */
    public String getClassAttribute() {
        return this.parser.getClassAttribute();
    }
    
    public int getColumnNumber() {
        return this.parser.getColumnNumber();
    }
    
    /**
     * Depth is 0 outside the root element and rises by one at each start tag.
     */
    public int getDepth() {
        return this.parser.getDepth();
    }
    
    public int getEventType() throws XmlPullParserException {
        return this.parser.getEventType();
    }
    
    public boolean getFeature(final String s) {
        return this.parser.getFeature(s);
    }
    
    public String getIdAttribute() {
        return this.parser.getIdAttribute();
    }
    
    public int getIdAttributeResourceValue(final int n) {
        return this.parser.getIdAttributeResourceValue(n);
    }
    
    public String getInputEncoding() {
        return this.parser.getInputEncoding();
    }
    
    public int getLineNumber() {
        return this.parser.getLineNumber();
    }
    
    public String getName() {
        return this.parser.getName();
    }
    
    public String getNamespace() {
        return this.parser.getNamespace();
    }
    
    public String getNamespace(final String s) {
        return this.parser.getNamespace(s);
    }
    
    public int getNamespaceCount(final int n) throws XmlPullParserException {
        return this.parser.getNamespaceCount(n);
    }
    
    public String getNamespacePrefix(final int n) throws XmlPullParserException {
        return this.parser.getNamespacePrefix(n);
    }
    
    public String getNamespaceUri(final int n) throws XmlPullParserException {
        return this.parser.getNamespaceUri(n);
    }
    
    public String getPositionDescription() {
        return this.parser.getPositionDescription();
    }
    
    public String getPrefix() {
        return this.parser.getPrefix();
    }
    
    public Object getProperty(final String s) {
        return this.parser.getProperty(s);
    }
    
    public int getStyleAttribute() {
        return this.parser.getStyleAttribute();
    }
    
    public String getText() {
        return this.parser.getText();
    }
    
    /**
     * Fills array[0] with the start offset and array[1] with the length of the current text within
     * the returned buffer.
     */
    public char[] getTextCharacters(final int[] array) {
        return this.parser.getTextCharacters(array);
    }
    
    public boolean isAttributeDefault(final int n) {
        return this.parser.isAttributeDefault(n);
    }
    
    public boolean isEmptyElementTag() throws XmlPullParserException {
        return this.parser.isEmptyElementTag();
    }
    
    public boolean isWhitespace() throws XmlPullParserException {
        return this.parser.isWhitespace();
    }
    
    /**
     * next reports only start tags, text, end tags and the document end, whereas nextToken also
     * stops at comments, processing instructions and similar tokens.
     */
    public int next() throws IOException, XmlPullParserException {
        return this.parser.next();
    }
    
    /**
     * Skips whitespace-only text and throws XmlPullParserException unless it lands on a start or
     * end tag.
     */
    public int nextTag() throws IOException, XmlPullParserException {
        return this.parser.nextTag();
    }
    
    /**
     * Must be called on a start tag; it reads the element's text-only content and leaves the
     * parser on the matching end tag.
     */
    public String nextText() throws IOException, XmlPullParserException {
        return this.parser.nextText();
    }
    
    public int nextToken() throws IOException, XmlPullParserException {
        return this.parser.nextToken();
    }
    
    /**
     * Throws XmlPullParserException when the current event type, namespace or name differs from
     * the one given; a null namespace or name is not checked.
     */
    public void require(final int n, final String s, final String s2) throws IOException, XmlPullParserException {
        this.parser.require(n, s, s2);
    }
    
    public void setFeature(final String s, final boolean b) throws XmlPullParserException {
        this.parser.setFeature(s, b);
    }
    
    @Override
    public void setInput(final InputStream inputStream, final String s) throws XmlPullParserException {
        this.parser.setInput(inputStream, s);
    }
    
    public void setInput(final Reader reader) throws XmlPullParserException {
        this.parser.setInput(reader);
    }
    
    public void setProperty(final String s, final Object o) throws XmlPullParserException {
        this.parser.setProperty(s, o);
    }
}
