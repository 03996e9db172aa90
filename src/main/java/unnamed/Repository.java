package unnamed;

/**
 * Data reached through two sources, with its settings and mapper.
 */
public class Repository {
    public Repository(DataSource first, DataSource second, Settings settings, Mapper mapper) {
    }
}
