/**
 * A level's map of 16 pixel tiles, indexed [row][column].
 */
public class TileMap
{
    public int[][] tiles;       // tile codes, [row][column], 0 is empty
    public int width;           // width of the map in pixels
    public int[][] spawns;      // one {x, y} per level
    public int doorState;       // door last touched: 1 for a 4 on the left corner, else 0

    public TileMap(int[][] _tiles, int[][] _spawns)
    {
        tiles = _tiles;
        spawns = _spawns;
        width = tiles[0].length * 16;
    }
}
