package app.anim.recycler;

/**
 * Marks an item of the checkout lists; view holders cast it to the model they show.
 */
public interface PayMethodItem {
}
