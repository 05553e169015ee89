/*
 * Provides static helpers for a tile-based game: moving an actor through a tile map with collision
 * handling, loading images, drawing outlined text, and drawing bounded random numbers.
 * moveAndCollide is the core. It grows trial offsets toward the actor's dx/dy, 16 pixels per pass,
 * and tests the actor's shifted bounding box against tile codes in the map. Depending on what it
 * finds, it changes the actor's position, action, mode or health, or the shared game state. It
 * stops at the first pass that resolves a collision. The shared random field is the only state
 * kept between calls.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public final class GameUtil 
{
    /**
     * Moves the actor by its dx/dy in steps of at most one 16 pixel tile and
     * resolves the collisions with the tile map on the way.
     * @param actor
     * @param tilemap
     */
    public static void moveAndCollide(Actor actor, TileMap tilemap)
    {
	// Despite their names, these are the trial offsets from the actor's current position tested in
	// each pass, not map sizes. For example, with dx=-40 the passes test -16, -32 and then -40.
	int mapheight = 0, mapwidth = 0;
	
	// The step count uses the larger of |dx| and |dy|. For example, dx=-40
	// and dy=5 gives 40/16+1 = 3 passes. A collision can end the loop earlier.
	int len = Math.max(Math.abs(actor.dx), Math.abs(actor.dy)) / 16 + 1;

	// Set by branches that resolve a collision without returning; it ends the loop after the
	// current pass.
	boolean crashed = false;
	
	for (int j = 0; j < len; j++)
	{
	        // When dy is positive, the offset grows by 16 and is clamped to dy, so dy=5 gives 16
	        // and then 5. When dy is zero, the else branch leaves the offset at 0.
	        if (actor.dy > 0)
	        {
	            if (mapheight < actor.dy)
	                    mapheight += 16;
	            if (mapheight > actor.dy)
	                    mapheight = actor.dy;
	        }
	        else
	        {
	            if (mapheight > actor.dy)
	                    mapheight -= 16;
	            if (mapheight < actor.dy)
	                    mapheight = actor.dy;
	        }
	        // The horizontal offset follows the same grow-and-clamp rule toward dx.
	        if (actor.dx > 0)
	        {
	            if (mapwidth < actor.dx)
	                    mapwidth += 16;
	            if (mapwidth > actor.dx)
	                    mapwidth = actor.dx;
	        }
	        else
	        {
	              if (mapwidth > actor.dx)
	                      mapwidth -= 16;
	              if (mapwidth < actor.dx)
	                      mapwidth = actor.dx;
	        }
	        
	        // The bitwise OR is zero only when both offsets are zero, so a pass with no offset
	        // does nothing.
	        if ((mapwidth | mapheight) != 0)
	        {
	            // The bounds array is read as left [0], top [1], right [2] and bottom [3] in
	            // pixels. Each is divided by 16 below to index tiles as [row][column].
	            int collideLeftBound = actor.bounds[0] + mapwidth;
	            int collideRightBound = actor.bounds[2] + mapwidth;
	            int collideTopBound = actor.bounds[1] + mapheight;
	            int collideBottomBound = actor.bounds[3] + mapheight;

	            // Leaving the map to the left or right zeroes dx and ends the move without moving
	            // the actor.
	            if (collideLeftBound < 0 || collideRightBound > tilemap.width)
	            {
	                    actor.dx = 0;
	                    return;
	            }

	            // This test reads actor.state.map rather than the tilemap argument, and checks
	            // only the bottom-left corner for tile 5.
	            if(actor.state.map.tiles[collideBottomBound / 16][collideLeftBound / 16] == 5)
	            {
	               actor.health -= 20;
	               // Each hit costs 20 health, so health 30 drops to 10 and the actor respawns.
	               // Health 20 reaches 0 and ends the game: health is clamped to 0, the score is
	               // cleared, and the game-over screen is requested through triggered and
	               // nextScreen.
	               if (actor.health <= 0) {
	                   actor.health=0;
	                   actor.setAction(15);
	                   actor.move(0, 0);
	                   actor.state.score = 0;

	                   actor.state.triggered = true;
	                   actor.state.nextScreen = GameState.GAME_OVER_SCREEN;
	                   return;
	               }
	               // back to the spawn point of the current level
	               actor.x = actor.state.map.spawns[actor.state.level][0];
	               actor.y = actor.state.map.spawns[actor.state.level][1];
	               actor.setAction(0);
	               actor.move(0, 0);
	               return;
	            }

	            // This only applies while the state is active. Tile 4 is checked under the
	            // bottom-left corner and tile 3 under the bottom-right corner.
	            if(actor.state.active && (tilemap.tiles[collideBottomBound
	                    / 16][collideLeftBound / 16] == 4 || tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 3))
	            {
	                // Only the first contact, while not paused and not in mode 12, sets triggered.
	                // doorState becomes 1 when the left corner is on tile 4, which wins if both
	                // match, and 0 otherwise. Later contacts only zero dx.
	                if (!actor.state.triggered && !actor.state.paused
	                        && actor.mode != 12)
	                {
	                    actor.state.triggered = true;
	                    if(tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 4){
	                        tilemap.doorState = 1;
	                    }else{
	                        tilemap.doorState = 0;
	                    }
	                    return;
	                }
	                actor.dx = 0;
	                return;
	            }

	            // moving up
	            if (mapheight < 0)
	            {
	                // While moving up in mode 6, tile 10 in the top row at the actor.x column
	                // switches to action 10 and stops the move.
	                if (actor.mode == 6
	                        && tilemap.tiles[collideTopBound / 16][actor.x / 16] == 10)
	                {
	                        actor.setAction(10);
	                        actor.move(0, 0);
	                        return;
	                }

	               // Tile 1 at either top corner ends the loop after this pass.
	               if (tilemap.tiles[collideTopBound / 16][collideLeftBound / 16] == 1 || tilemap.tiles[collideTopBound / 16][collideRightBound / 16] == 1)
	               {
	                       // When the actor.x column is also tile 1, y is advanced by the offset
	                       // directly. Mode 14 sets the static GameState.facing to -1 and mode 6
	                       // becomes mode 8. Otherwise the actor is moved through move.
	                       if (tilemap.tiles[collideTopBound / 16][actor.x / 16] == 1)
	                       {
	                               if (actor.mode == 14)
	                               {
	                                       GameState.facing = -1;
	                               }
	                               if (actor.mode == 6)
	                                       actor.mode = 8;

	                               actor.y += mapheight;
	                               actor.move(0, 0);
	                       }
	                       else
	                       {
	                           actor.move(0, mapheight);
	                       }
	                       crashed = true;
	                   }
	 
	               // This test runs only when neither top corner is blocked, so a head bump
	               // moves the actor once.
	               else if (( tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 1 || tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 1
	                       || tilemap.tiles[collideTopBound / 16][ collideLeftBound / 16] == 1 || tilemap.tiles[collideTopBound / 16][collideRightBound / 16]==1))
	               {
	                       // This branch is reached only when one of the bottom corners is tile 1.
	                       // The two top-corner terms are already false here.
	                       actor.move(0, mapheight);
	               }
	            }
	            // moving down
	            else if (mapheight > 0)
	            {
	                // While moving down in mode 8, tile 10 in the top row switches to action 10. y
	                // is snapped two rows below its current row, so y=37 becomes (2+2)*16 = 64.
	                if (actor.mode == 8
	                        && tilemap.tiles[collideTopBound / 16][actor.x / 16] == 10)
	                {
	                        actor.setAction(10);
	                        actor.y = (actor.y / 16 + 2) * 16;
	                        actor.move(0, 0);
	                        return;
	                }

	                // This is the right-side test for tile 99. It matches 99 at the bottom-right,
	                // or tile 1 there with 99 one row up, or 99 at the column of actor.x plus the
	                // offset.
	                if (tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 99
	                        || (tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 1
	                        && tilemap.tiles[(collideBottomBound - 16) / 16][collideRightBound
	                                / 16] == 99)
	                                || (tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth)
	                                        / 16] == 99))
	                {
	                        // Mode 14 takes action 15. Every other mode takes action 9.
	                        if (actor.mode == 14)
	                        {
	                                actor.setAction(15);
	                        }
	                        else
	                        {
	                                actor.setAction(9);
	                        }

	                        actor.move(0, 0);

	                        // x moves by the horizontal offset. y is set from the right edge's
	                        // distance into its column: with bottom 70 and right 37, y = (4+1)*16
	                        // - 1 - (37-32) = 74.
	                        if (tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 99)
	                        {
	                                actor.x += (collideRightBound - actor.bounds[2]);
	                                actor.y = (collideBottomBound / 16 + 1) * 16
	                                                    - 1 - (collideRightBound - (collideRightBound / 16) * 16);
	                        }
	                        else if (tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth) / 16] == 99)
	                        {
	                            // y goes one pixel above the top of the bottom row, so bottom 70
	                            // gives 63.
	                            actor.y = (collideBottomBound/ 16)
	                             * 16 - 1;
	                                        actor.move(0, 0);
	                        }
	                        else
	                        {
	                            // This puts the right edge at the start of its column. For
	                            // example, right 37 moves x by 32 - bounds[2].
	                            actor.x += (collideRightBound / 16)
	                             * 16 - actor.bounds[2];
	                             actor.y = (collideBottomBound / 16)
	                             * 16 - 1; 
	                        }

	                        crashed = true;
	                }
	                else if ( tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 99
	                        || (tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 1
	                        && tilemap.tiles[(collideBottomBound - 16) / 16][collideLeftBound
	                                / 16] == 99)
	                        || (tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth)
	                                / 16] == 99))
	                {
	                        if (actor.mode == 14)
	                        {
	                                actor.setAction(15);
	                        }
	                        else
	                        {
	                                actor.setAction(9);
	                        }

	                        actor.move(0, 0);

	                        // With bottom 70 and left 37, y = 64 - 1 + (37-32) = 68. This rises
	                        // with the left edge's distance into its column instead of falling.
	                        if (tilemap.tiles[collideBottomBound/ 16][collideLeftBound / 16] == 99)
	                        {
	                            actor.x += (collideLeftBound - actor.bounds[0]);
	                        actor.y = (collideBottomBound / 16) * 16
	                        - 1 + (collideLeftBound - (collideLeftBound / 16) * 16);
	                        }
	                        else if (tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth) / 16] == 99)
	                        {
	                            actor.y = (collideBottomBound/ 16) * 16 - 1;
	                            actor.move(0, 0);
	                        }
	                        else
	                        {
	                            // This puts the left edge at the next column. For example, left
	                            // 37 gives 48 - bounds[0].
	                            actor.x += (collideLeftBound/ 16+1)*16 - actor.bounds[0];
	                            actor.y = (collideBottomBound / 16) * 16 - 1;
	                        }

	                        crashed = true;
	                }
	                // landing: one of the three columns has ground with free space above it
	               else if (((tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 1 || tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 99 || tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 2) &&
	                        (tilemap.tiles[(collideBottomBound - 16) / 16][collideLeftBound / 16] == 0 || tilemap.tiles[(collideBottomBound - 16) / 16][collideLeftBound / 16] == 22
	                        || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 18 || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 25
	                        || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 27))
	                        || ((tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 1 || tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 99 || tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 2) &&
	                        (tilemap.tiles[(collideBottomBound - 16) / 16][collideRightBound / 16] == 0 || tilemap.tiles[(collideBottomBound - 16) / 16][collideRightBound / 16] == 22
	                        || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 18 || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 25
	                        || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 27))
	                        || ((tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth) / 16] == 1 || tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth) / 16] == 99
	                        || tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth) / 16] == 2) &&
	                        (tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 0 || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 22
	                        || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 18 || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 25
	                        || tilemap.tiles[(collideBottomBound - 16) / 16][(actor.x + mapwidth) / 16] == 27)))
	                {
	                         // Landing accepts tiles 1, 99 or 2 at one of three bottom columns.
	                         // The row above must be 0 or 22 in the same column, or 18, 25 or 27
	                         // in the actor.x-plus-offset column.
	                         if (actor.mode == 14)
	                      {
	                          actor.setAction(15);
	                        }
	                        else
	                      {
	                            actor.setAction(9);
	                      }

	                      // This rests the bottom one pixel above its row, so bottom 70 gives y =
	                      // 63.
	                      actor.y = (collideBottomBound / 16)* 16 - 1;
	                      actor.move(0, 0);
	                         crashed = true;

	                }
	                else
	                {
	                  // When none of these tiles appears, this pass moves nothing and the loop
	                  // tries the next, larger offset.
	                  if ((tilemap.tiles[collideBottomBound / 16][collideLeftBound/ 16] == 1
	                      || tilemap.tiles[collideBottomBound / 16][collideRightBound
	                         / 16] == 1
	                      || tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth)
	                         / 16] == 1
	                      || tilemap.tiles[collideBottomBound / 16][collideLeftBound
	                         / 16] == 99
	                      || tilemap.tiles[collideBottomBound / 16][collideRightBound
	                         / 16] == 99
	                      || tilemap.tiles[collideBottomBound / 16][(actor.x + mapwidth)
	                         / 16] == 99
	                      || tilemap.tiles[collideTopBound / 16][collideLeftBound
	                         / 16] == 1 || tilemap.tiles[collideTopBound
	                   / 16][collideRightBound / 16] == 1))
	                  {
	                     actor.move(0, mapheight);
	                  }
	                }
	            }
	            else
	            {
	                // moving left
	                if (mapwidth < 0)
	                {
	                        // In mode 10, a horizontal step never moves the actor. Tile 0 one row
	                        // above the top row, at the new column, switches to action 8. The move
	                        // then ends either way.
	                        if (actor.mode == 10)
	                        {
	                                if (tilemap.tiles[collideTopBound/ 16 - 1][(actor.x + mapwidth) / 16] == 0)
	                                {
	                                    actor.setAction(8);
	                                    actor.move(0, 0);
	                                  }

	                                 return;
	                        }
	                        else if (tilemap.tiles[(collideBottomBound - mapwidth)
	                                / 16][collideRightBound / 16] == 99
	                                || tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideRightBound - mapwidth)
	                                        / 16] == 99)
	                        {
	                                // In this horizontal branch mapheight is 0, so the
	                                // minus-mapheight terms keep the row. The mapwidth terms shift
	                                // it: with an offset of -16, bottom - mapwidth looks one row
	                                // lower.
	                                if (tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideRightBound -mapwidth) / 16] == 0 && tilemap.tiles[(collideBottomBound - mapwidth) / 16][collideRightBound / 16] == 99)
	                                {
	                                        // collideRightBound - mapwidth is the unshifted right
	                                        // edge. With offset -5 and a right edge of 40, the
	                                        // vertical step is 32 - 35 = -3.
	                                        actor.move(mapwidth, (collideRightBound - mapwidth)/ 16 * 16 - collideRightBound);
	                                }
	                                else if (tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideRightBound - mapwidth) / 16] == 99 && tilemap.tiles[(collideBottomBound - mapwidth)/ 16][collideRightBound / 16] == 1)
	                                {
	                                    // With the same numbers as above (offset -5, right edge
	                                    // 40), the vertical step is 40 - 32 = 8.
	                                    actor.move(mapwidth, collideRightBound - mapwidth- (collideRightBound - mapwidth) / 16 * 16);
	                                }
	                                else
	                                {
	                                    // The vertical step equals the horizontal distance, so an
	                                    // offset of -16 also moves y by +16.
	                                    actor.move(mapwidth, -mapwidth);
	                                }

	                        }
	                        else if (tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 99
	                                || tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideLeftBound- mapwidth) / 16] == 99)
	                        {
	                                if (tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideLeftBound- mapwidth) / 16] == 0
	                                                    && tilemap.tiles[(collideBottomBound + mapwidth) / 16][collideLeftBound / 16] == 99)
	                                {
	                                    // With offset -5 and an unshifted left edge of 40, the
	                                    // step is -(32 - 35) = 3.
	                                    actor.move(mapwidth, -((collideLeftBound - mapwidth)
	                                                    / 16 * 16 - collideLeftBound));
	                                }
	                                else if (tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideLeftBound - mapwidth)/ 16] == 99
	                                    && tilemap.tiles[(collideBottomBound + mapwidth) / 16][collideLeftBound / 16] == 0)
	                                {
	                                    // With offset -5 and an unshifted left edge of 40, the
	                                    // step is -(40 - 32) = -8.
	                                    actor.move(mapwidth, -(collideLeftBound - mapwidth
	                                                    - (collideLeftBound - mapwidth) / 16 * 16));
	                                 }
	                                else
	                                {
	                                   // Both steps use the offset, so -16 moves x and y by -16.
	                                   actor.move(mapwidth, mapwidth);
	                                }
	                        }
	                        else if (tilemap.tiles[collideTopBound / 16][collideLeftBound / 16] == 1
	                                        || tilemap.tiles[collideBottomBound / 16][collideLeftBound / 16] == 1)
	                        {
	                                // Tile 1 on the left keeps only the vertical part of dx/dy and
	                                // ends the loop.
	                                actor.move(0, actor.dy);
	                                crashed = true;
	                        }
	                        // nothing below--fall
	                        else if (tilemap.tiles[(collideBottomBound + 1) / 16][collideLeftBound / 16] == 0
	                                && tilemap.tiles[(collideBottomBound + 1) / 16][(actor.x + actor.dx) / 16] == 0
	                                && tilemap.tiles[(collideBottomBound + 1) / 16][collideRightBound
	                                        / 16] == 0)
	                        {
	                                // The row just below the bottom edge is checked. Modes 12, 16,
	                                // 2 and 3 only stop. Every other mode switches to action 8.
	                                // The middle column uses dx, not the trial offset.
	                                if (actor.mode == 12 || actor.mode == 16 ||  actor.mode == 2 ||  actor.mode == 3)
	                                {
	                                    actor.move(0, 0);
	                                }
	                                else
	                                {
	                                  actor.setAction(8);
	                                }
	                                        crashed = true;
	                      }
	                }
	                // moving right
	                else if (mapwidth > 0)
	                {
	                        // Moving right, mode 10 follows the same rule as moving left.
	                        if (actor.mode == 10)
	                        {
	                                if (tilemap.tiles[collideTopBound/ 16 - 1][(actor.x + mapwidth) / 16] == 0)
	                                {
	                                    actor.setAction(8);
	                                    actor.move(0, 0);
	                                }

	                                return;
	                        }
	                        else if (tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 99
	                                || tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideRightBound- mapwidth) / 16] == 99)
	                        {
	                                if (tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideRightBound - mapwidth) / 16] == 0 && tilemap.tiles[(collideBottomBound - mapwidth) / 16][collideRightBound / 16] == 99)
	                                {
	                                    // A right edge of 37 gives a vertical step of -(37 - 32) =
	                                    // -5.
	                                    actor.move(mapwidth, -(collideRightBound - collideRightBound/ 16 * 16));
	                                }
	                                else if (tilemap.tiles[(collideBottomBound - mapheight)/ 16][(collideRightBound - mapwidth)/ 16] == 99 && tilemap.tiles[(collideBottomBound - mapwidth) / 16][collideRightBound / 16] == 0)
	                                {
	                                    // With right 37 and offset 16, the step is -(32 - 21) =
	                                    // -11.
	                                    actor.move(mapwidth, -(collideRightBound/ 16 * 16 - (collideRightBound- mapwidth)));
	                                }
	                                else
	                                {
	                                    // An offset of 16 moves y by -16.
	                                    actor.move(mapwidth, -mapwidth);
	                                }
	    
	                        }
	                        else if (tilemap.tiles[(collideBottomBound + mapwidth) / 16][collideLeftBound / 16] == 99
	                                || tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideLeftBound- mapwidth) / 16] == 99)
	                        {
	                                if (tilemap.tiles[(collideBottomBound - mapheight)/ 16][(collideLeftBound- mapwidth) / 16] == 0 && tilemap.tiles[(collideBottomBound+ mapwidth) / 16][collideLeftBound / 16] == 99)
	                                {
	                                   // A left edge of 37 gives a vertical step of 37 - 32 = 5.
	                                   actor.move(mapwidth, collideLeftBound - collideLeftBound/ 16 * 16);
	                                }
	                                else if (tilemap.tiles[(collideBottomBound - mapheight) / 16][(collideLeftBound- mapwidth) / 16] == 99&& tilemap.tiles[(collideBottomBound
	                                                            + mapwidth) / 16][collideLeftBound / 16] == 1)
	                                {
	                                    // With left 37 and offset 16, the step is 32 - 21 = 11.
	                                    actor.move(mapwidth, collideLeftBound/ 16 * 16
	                                                    - (collideLeftBound - mapwidth));
	                                }
	                                else
	                                {
	                                        // An offset of 16 moves y by +16.
	                                        actor.move(mapwidth, mapwidth);
	                                }
	                        }
	                        else if ((tilemap.tiles[collideTopBound / 16][collideRightBound / 16] == 1)||tilemap.tiles[collideBottomBound / 16][collideRightBound / 16] == 1)
	                        {
	                                // mapheight is 0 in this branch, so this call does not change
	                                // the position. Setting crashed still ends the loop.
	                                actor.move(0, mapheight);
	                                crashed = true;
	                        }
	                        // nothing below--fall
	                        else if (tilemap.tiles[(collideBottomBound+ 1) / 16][collideLeftBound / 16] == 0
	                                && tilemap.tiles[(collideBottomBound + 1) / 16][(actor.x + actor.dx) / 16] == 0
	                                && tilemap.tiles[(collideBottomBound + 1) / 16][collideRightBound / 16] ==0)
	                        {
	                                // This uses the same mode rule as the left-side fall check.
	                                if (actor.mode == 12 || actor.mode == 16 ||  actor.mode == 2 ||  actor.mode == 3)
	                                {
	                                    actor.move(0, 0);
	                                }
	                                else
	                                {
	                                  actor.setAction(8);
	                                }
	                                crashed = true;
	                        }
	                }
	            }
	        }
	        // A resolved collision ends the move before a larger offset is tested.
	        if (crashed)
	        {
	            return;
	        }
	    }
    }
    
    /**
     * Loads an image resource; returns null if it can't be loaded.
     * @param imagePath
     * @return
     */
    public static Image loadImage(String imagePath)
    {
        Image img = null;
        try
        {
            // createImage loads the named resource. Any IOException leaves img null.
            img = Image.createImage(imagePath);
        }
        catch(IOException e)
        {
            // The printed message names the path that failed to load.
            System.out.println("初始化图片<"+imagePath+">失败");
        }
        // Callers must handle a null result.
        return img;
    }
    
    /**
     * 画带边框的文字
     * @param textColor 文字颜色，边框固定为白色
     */
    public static void drawOutlinedText(Graphics g, String str, int x, int y, int anchor, int textColor)
    {
	// Four one-pixel shifted copies in white form the outline, and the text in textColor goes on
	// top. Diagonal neighbours are not covered. The Graphics color is left at textColor.
	g.setColor(0xffffff);
        // All four copies use the same anchor, so the outline stays aligned whatever the anchor
        // is.
        g.drawString(str, x + 1, y, anchor);
        g.drawString(str, x, y - 1, anchor);
        g.drawString(str, x - 1, y, anchor);
        g.drawString(str, x, y + 1, anchor);
        g.setColor(textColor);
	g.drawString(str, x, y, anchor);
    }
    
    /**
     * One shared generator is used for the whole program. It is public, so callers may also draw
     * from it directly.
     */
    public static final Random random = new Random();
 
    /**
     * 0->(bound-1)
     * @param bound
     * @return
     */
    public static int randomInt(int bound)
    {
        // The shift by one clears the sign bit, so the remainder is never negative. For example,
        // nextInt() = -7 gives 2147483644, and % 10 gives 4. A bound of 0 throws
        // ArithmeticException.
        return (random.nextInt() >>> 1) % bound;
    }
    
}
