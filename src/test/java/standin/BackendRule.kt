package standin

import java.nio.file.Path
import java.nio.file.Paths
import org.junit.rules.ExternalResource

/**
 * Starts the backend stand-in (stubs/server) once in the test JVM on 127.0.0.1:443 and loads the
 * data files of [data] into it, with a fresh state (used tickets, points, plays).
 */
class BackendRule(private val data: Path = Paths.get("stubs/data")) : ExternalResource() {
    override fun before() {
        ClubBackend.shared(data)
    }
}
