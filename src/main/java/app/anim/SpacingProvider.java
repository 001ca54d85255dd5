/*
 * Gives SeparatorDecoration a spacing type code and an extra size for each adapter position.
 */
package app.anim;

public interface SpacingProvider {

    int getSpacingType(int position);

    int getSpacingSize(int position);

}
