/*
 * Immutable value holding the result of resolving a screen name: the object id, its group id and a
 * type string that ScreenUrlMapper checks to decide whether the name points to an app. Equality
 * and hashing cover all three fields.
 */
package app.screen.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ResolvedScreenName {
   public final long objectId;
   public final long groupId;
   public final String type;

   public ResolvedScreenName(long objectId, long groupId, String type) {
      Intrinsics.checkNotNullParameter(type, "type");
      this.objectId = objectId;
      this.groupId = groupId;
      this.type = type;
   }

   @Override
   public String toString() {
      StringBuilder builder = MessageUtils.newBuilderLong("ResolveScreenNameResult(objectId=", this.objectId, ", groupId=");
      builder.append(this.groupId);
      builder.append(", type=");
      builder.append(this.type);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier hash; for objectId 1 and groupId 2 this gives 1*31 = 31, then (31 +
      // 2)*31 = 1023, plus the type's hash.
      int result = Long.hashCode(this.objectId) * 31;
      result = (result + Long.hashCode(this.groupId)) * 31;
      return result + this.type.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResolvedScreenName)) {
         return false;
      } else {
         ResolvedScreenName otherResult = (ResolvedScreenName)other;
         if (this.objectId != otherResult.objectId) {
            return false;
         } else if (this.groupId != otherResult.groupId) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, otherResult.type)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
