/*
 * A JUnit rule whose before hook passes the stubs/data directory to ClubBackend.shared; a test can
 * call load again with another directory to switch the data.
 */
package standin

import java.nio.file.Path
import java.nio.file.Paths
import org.junit.rules.ExternalResource

/**
 * Starts the backend stand-in (stubs/server) once in the test JVM on 127.0.0.1:443 and loads the
 * sample data of stubs/data into it before each test, with a fresh state (used tickets, points,
 * plays); [load] puts the data files of another directory in their place.
 */
class BackendRule : ExternalResource() {
    override fun before() = load(Paths.get("stubs/data"))

    fun load(data: Path) {
        ClubBackend.shared(data)
    }
}
