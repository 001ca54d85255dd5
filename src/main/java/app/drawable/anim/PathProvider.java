/*
 * Looks up a VectorPath by target name and invalidates path state.
 */
package app.drawable.anim;

import com.vk.utils.vectordrawable.VectorPath;

public interface PathProvider {

	VectorPath findPath(String targetPath);

	void invalidatePath();
}
