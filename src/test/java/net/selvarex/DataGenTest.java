/*
 * Runs Start.runDataGenerator into a JUnit temporary directory, which executes the fabric-datagen
 * entrypoint's providers. It then checks that the rocket_boots item model has layer0 set to
 * selvarex:item/rocket_boots.
 */
package net.selvarex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import host.Start;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J14: the fabric-datagen entrypoint writes the rocket boots' item model. */
class DataGenTest extends ModTest {
    @Test
    void dataGeneratorWritesTheBootsModel(@TempDir Path output) throws Exception {
        Start.runDataGenerator(output);
        String model = Files.readString(output.resolve("assets/selvarex/models/item/rocket_boots.json"));
        assertTrue(model.contains("\"layer0\": \"selvarex:item/rocket_boots\""), model);
    }
}
