package net.minecraft.world.item;

/** Stand-in for a stack of an item, known by its description id (item.minecraft.iron_sword). */
public class ItemStack {
    private final String descriptionId;

    public ItemStack(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
