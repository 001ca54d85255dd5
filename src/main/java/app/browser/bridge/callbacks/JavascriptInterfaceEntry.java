/*
 * Pairs a name with a bridge as a value object: both must be non-null, and equality, hashing and
 * toString all use exactly these two fields.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import kotlin.jvm.internal.Intrinsics;

public final class JavascriptInterfaceEntry {
   public final String name;
   public final JsVkBrowserBridge bridge;

   public JavascriptInterfaceEntry(String name, JsVkBrowserBridge bridge) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(bridge, "bridge");
      this.name = name;
      this.bridge = bridge;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof JavascriptInterfaceEntry)) {
         return false;
      } else if (!Intrinsics.areEqual(this.name, ((JavascriptInterfaceEntry) other).name)) {
         return false;
      } else {
         // Two entries are equal only when their names match and their bridges are equal by the
         // bridge class's own equals.
         return Intrinsics.areEqual(this.bridge, ((JavascriptInterfaceEntry) other).bridge);
      }
   }

   @Override
   public int hashCode() {
      // Order-sensitive mix: name hash times 31 plus bridge hash, so a name hash of 10 and a
      // bridge hash of 5 give 10*31+5 = 315.
      return this.bridge.hashCode() + this.name.hashCode() * 31;
   }

   @Override
   public String toString() {
      return "JavascriptInterface(name=" + this.name + ", bridge=" + this.bridge + ')';
   }
}
