/*
 * Immutable scope entry with a required name and title and an optional description. equals
 * compares all three null-safely, and hashCode folds them with the multiplier 31, so a null
 * description adds 0.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthAppScope {

    public final String description;
    public final String name;
    public final String title;

    public VkAuthAppScope(String name, String title, String description) {
        // Only name and title are rejected when null; description stays nullable, and equals and
        // hashCode both allow for that.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        this.name = name;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthAppScope)) {
            return false;
        }
        VkAuthAppScope that = (VkAuthAppScope) other;
        return Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.description, that.description);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        // The title hash is mixed through MessageUtils.hashMix with the name's hash already
        // multiplied by 31.
        int result2 = MessageUtils.hashMix(this.title, result * 31, 31);
        String description = this.description;
        return result2 + (description == null ? 0 : description.hashCode());
    }

    @Override
    public String toString() {
        // The string is built with MessageUtils builders: five leading pieces first, then the
        // description and the closing parenthesis.
        return MessageUtils.appendTwo(MessageUtils.newBuilderFive("VkAuthAppScope(name=", this.name, ", title=", this.title, ", description="), this.description, ")");
    }
}
