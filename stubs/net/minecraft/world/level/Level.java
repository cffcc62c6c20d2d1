// Stand-in for Minecraft's world, shared by the client and the integrated server.
package net.minecraft.world.level;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

public final class Level {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    /**
     * Returns the entity, where Minecraft's addFreshEntity returns a boolean.
     */
    public <T extends Entity> T addFreshEntity(T entity) {
        entities.put(entity.getId(), entity);
        return entity;
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public Collection<Entity> entities() {
        return entities.values();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        // Tests only each entity's position point against the box; Minecraft intersects entity
        // bounding boxes.
        return entities.values().stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> box.clip(entity.position(), entity.position()).isPresent() && filter.test(entity)).toList();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public HitResult clip(ClipContext context) {
        // Ignores the context's block, fluid and entity modes and ray-tests one box per block.
        return blocks.entrySet().stream()
                .flatMap(block -> block.getValue().getShape(EmptyBlockGetter.INSTANCE, block.getKey()).bounds()
                        .move(block.getKey()).clip(context.from(), context.to()).stream())
                .min(Comparator.comparingDouble(hit -> hit.distanceToSqr(context.from())))
                .map(hit -> new HitResult(HitResult.Type.BLOCK, hit))
                .orElse(new HitResult(HitResult.Type.MISS, context.to()));
    }

    // Each player touches the items within a block of its feet, as walking over them does.
    public void tick() {
        List<Entity> ticking = List.copyOf(entities.values());
        ticking.forEach(Entity::tick);
        for (Entity entity : ticking) {
            if (entity instanceof Player player) {
                AABB reach = new AABB(player.position(), player.position()).inflate(1);
                getEntitiesOfClass(ItemEntity.class, reach, Entity::isAlive).forEach(item -> item.playerTouch(player));
            }
        }
    }
}
