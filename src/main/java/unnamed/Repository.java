package unnamed;

/**
 * Data reached through two sources, with its settings and mapper.
 */
public class Repository {
    private final DataSource first;
    private final DataSource second;
    private final Settings settings;
    private final Mapper mapper;

    public Repository(DataSource first, DataSource second, Settings settings, Mapper mapper) {
        this.first = first;
        this.second = second;
        this.settings = settings;
        this.mapper = mapper;
    }
}
